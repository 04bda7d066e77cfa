// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    private static Server server;

    /**
     * Overwrites any earlier server, unlike Bukkit, which throws once one is set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static boolean addRecipe(ShapedRecipe recipe) { return server.addRecipe(recipe); }
    public static ShapedRecipe getRecipe(NamespacedKey key) { return server.getRecipe(key); }
}
