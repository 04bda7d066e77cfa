// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** A small server that loads the plug-in, keeps one world, its players and recipes, and runs commands. */
public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> onlinePlayers = new LinkedHashMap<>();
    private final Set<String> playersSeen = new HashSet<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in that plugin.yml on the classpath names, and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        plugin = JavaPlugin.load(this, pluginsFolder);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() { plugin.onDisable(); }
    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Always the single world made with this server, whereas Bukkit lists every loaded world.
     */
    public List<World> getWorlds() { return List.of(world); }
    /**
     * Returns a snapshot copy, whereas Bukkit returns a view of online players.
     */
    public Collection<Player> getOnlinePlayers() { return List.copyOf(onlinePlayers.values()); }
    /**
     * Matches only the whole name, ignoring case, unlike Bukkit, whose getPlayer also falls back
     * to a name prefix.
     */
    public Player getPlayer(String name) { return onlinePlayers.get(name.toLowerCase(Locale.ROOT)); }
    public ShapedRecipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    public boolean addRecipe(ShapedRecipe recipe) {
        if (recipes.putIfAbsent(recipe.getKey(), recipe) != null) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
        }
        return true;
    }

    public Player join(String name) {
        Player player = new Player(name, !playersSeen.add(name));
        player.teleport(new Location(world, 0.5, 64, 0.5));
        onlinePlayers.put(name.toLowerCase(Locale.ROOT), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        onlinePlayers.remove(player.getName().toLowerCase(Locale.ROOT));
    }

    /** Runs a command line such as "sethearts Alex 30"; false when no plug-in command has that label. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Finds only commands of the one loaded plug-in, whereas Bukkit searches its whole command
        // map.
        PluginCommand command = plugin.getCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The start: console lines "join NAME", "quit NAME", "stop", or a command run with every permission. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        CommandSender console = new CommandSender() {
            public boolean hasPermission(String permission) { return true; }
            public void sendMessage(String message) { System.out.println(message); }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            Player player = words.length == 2 ? server.getPlayer(words[1]) : null;
            if (words[0].equals("join") && words.length == 2) {
                server.join(words[1]);
            } else if (words[0].equals("quit") && player != null) {
                server.quit(player);
            } else if (!line.isBlank() && !server.dispatchCommand(console, line)) {
                System.out.println("Unknown command: " + words[0]);
            }
        }
        server.disablePlugin();
    }
}
