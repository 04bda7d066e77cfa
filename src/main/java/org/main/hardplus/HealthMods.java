/*
 * Gives each player a custom maximum and current health that are kept in the plugin config under
 * player-health.<uuid>.max and .current. Joining loads these values, defaulting to three hearts.
 * Quitting, the command and item use write them back. Three lore-tagged items, found in chest loot
 * or (for the first tier) crafted, each add one heart up to caps of 10, 15 and 20 hearts. The
 * in-memory maps hold staged values that updatePlayerHealth applies to the player, and
 * savePlayerHealth then reads the player back, so the player entity is what gets stored. Firework
 * use while gliding is also blocked.
 */
package org.main.hardplus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HealthMods implements Listener, CommandExecutor {
    
    private final JavaPlugin plugin;
    /**
     * In health points, where 2 points make one heart, so 6.0 is three hearts; used when no stored
     * or staged value exists.
     */
    private final double STARTING_HEALTH = 6.0;
    /**
     * 40.0 points is 20 hearts, the hard limit for the command and the highest item cap.
     */
    private final double MAX_HEALTH = 40.0;
    /**
     * Both maps are keyed by player UUID. Quitting refreshes their entries rather than removing
     * them.
     */
    private final HashMap<UUID, Double> playerMaxHealthValues = new HashMap<>();
    private final HashMap<UUID, Double> playerCurrentHealthValues = new HashMap<>();
    /**
     * This is the plugin's shared configuration, so saveConfig writes the whole plugin config
     * file, not just the health section.
     */
    private FileConfiguration config;

    
    public HealthMods(JavaPlugin plugin) {
        this.plugin = plugin;
        
        this.config = plugin.getConfig();
        if (!config.contains("player-health")) {
            config.createSection("player-health");
        }
        
        registerRecipe();
    }
    
    public void registerRecipe() {
        ItemStack heartItem = createHeartItem();
        
        NamespacedKey key = new NamespacedKey(plugin, "pearl_of_restoration");
        ShapedRecipe recipe = new ShapedRecipe(key, heartItem);
        // Golden apple in the centre, diamonds on the four edges and amethyst shards in the
        // corners, giving the tier-one Pearl of Restoration.
        recipe.shape("SDS", "DAD", "SDS");
        recipe.setIngredient('A', Material.GOLDEN_APPLE);
        recipe.setIngredient('D', Material.DIAMOND);
        recipe.setIngredient('S', Material.AMETHYST_SHARD);

        Bukkit.addRecipe(recipe);
    }

    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("sethearts")) {
            if (!sender.hasPermission("sethearts.use")) {
                sender.sendMessage("§cYou don't have permission to use this command!");
                return true;
            }

            // Exactly two arguments: a player name and a health value given in points, not hearts.
            if (args.length != 2) {
                sender.sendMessage("§cUsage: /sethearts <player> <health>");
                return true;
            }

            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage("§cPlayer '" + args[0] + "' not found or not online!");
                return true;
            }

            try {
                double newHealth = Double.parseDouble(args[1]);
                // The range is in points, so 1 to 40 is half a heart to 20 hearts; for example
                // "20" sets 10 hearts.
                if (newHealth < 1.0 || newHealth > MAX_HEALTH) {
                    sender.sendMessage("§cHealth must be between 1 and " + MAX_HEALTH + "!");
                    return true;
                }

                // Setting both max and current to the same value leaves the player at full health
                // under the new maximum.
                playerMaxHealthValues.put(target.getUniqueId(), newHealth);
                playerCurrentHealthValues.put(target.getUniqueId(), newHealth);
                updatePlayerHealth(target);
                savePlayerHealth(target);
                sender.sendMessage("§aSet " + target.getName() + "'s health to " + (newHealth / 2.0) + " hearts (" + newHealth + " health points)");
                target.sendMessage("§aYour health has been set to " + (newHealth / 2.0) + " hearts!");
                return true;
            } catch (NumberFormatException e) {
                sender.sendMessage("§cPlease enter a valid number for health!");
                return true;
            }
        }
        return false;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        
        // Load stored values from config or use defaults
        double maxHealth = config.getDouble("player-health." + uuid + ".max", STARTING_HEALTH);
        // A first-time player has no stored entry, so both values fall back to 6.0.
        double currentHealth = config.getDouble("player-health." + uuid + ".current", STARTING_HEALTH);
        
        // Update our tracking maps with stored values
        playerMaxHealthValues.put(uuid, maxHealth);
        playerCurrentHealthValues.put(uuid, currentHealth);
        
        // Update player
        updatePlayerHealth(player);
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // This also runs for the synthetic quit events fired when the plugin is disabled.
        savePlayerHealth(player);
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        
        // This blocks elytra rocket boosts. It returns before the heart handling, so a rocket
        // never counts as a heart item.
        if (player.isGliding() && item != null && item.getType() == Material.FIREWORK_ROCKET) {
            event.setCancelled(true);
            return;
        }
        
        // Heart items are used by right-clicking in air
        if (event.getAction().name().contains("RIGHT_CLICK_AIR") &&
            item != null &&
            (item.getType() == Material.HEART_OF_THE_SEA ||
            item.getType() == Material.NETHERITE_UPGRADE_SMITHING_TEMPLATE ||
            item.getType() == Material.SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE)) {

            // The material only narrows the check. The first lore line decides which tier applies,
            // because handleHeartItem does not compare the item type with the tier.
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.hasLore()) {
                String lore = meta.getLore().get(0);

                // All three calls run, but each returns early unless the lore matches its own
                // text. Because the texts differ, at most one tier acts on a single click.
                handleHeartItem(player, item, lore, "Increases maximum hearts by 1, up to 10 hearts", 20.0, event, 1);
                handleHeartItem(player, item, lore, "Increases maximum hearts by 1, up to 15 hearts", 30.0, event, 2);
                handleHeartItem(player, item, lore, "Increases maximum hearts by 1, up to 20 hearts", MAX_HEALTH, event, 3);
            }
        }
    }
    
    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        Random r = new Random();
        String lootTable = event.getLootTable().getKey().toString();

        // The Pearl appears with a 50% chance in buried treasure, desert pyramid and dungeon
        // chests. The Tome appears with a 10% chance in nether fortress chests, and the Chorus
        // Tablet with a 1.5% chance in end city chests.
        if ((lootTable.equals("minecraft:chests/buried_treasure") || lootTable.equals("minecraft:chests/desert_pyramid")) || lootTable.equals("minecraft:chests/simple_dungeon")) {
            if (r.nextDouble() < 0.5) {
                event.getLoot().add(createHeartItem());
            }
        } else if (lootTable.equals("minecraft:chests/nether_bridge")) {
            if (r.nextDouble() < 0.1) {
                event.getLoot().add(createHeartPlusItem());
            }
        } else if (lootTable.equals("minecraft:chests/end_city_treasure")) {
            if (r.nextDouble() <= .015) {
                event.getLoot().add(createHeartPlusPlusItem());
            }
        }
    }
    
    /**
     * The maximum is set before the health. Math.min keeps the health within that maximum; for
     * example, staged current 12 with max 6 sets health to 6.
     */
    private void updatePlayerHealth(Player player) {
        UUID uuid = player.getUniqueId();
        double maxHealth = playerMaxHealthValues.getOrDefault(uuid, STARTING_HEALTH);
        double currentHealth = playerCurrentHealthValues.getOrDefault(uuid, STARTING_HEALTH);
        
        // Set the max health
        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(maxHealth);
        
        // Set current health, ensuring it doesn't exceed max health
        player.setHealth(Math.min(currentHealth, maxHealth));
    }
    
    private void savePlayerHealth(Player player) {
        UUID uuid = player.getUniqueId();
        // This reads the attribute's base value, so temporary modifiers are not stored. saveConfig
        // writes the file on every call.
        double maxHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        double currentHealth = player.getHealth();

        
        // Store in memory
        playerMaxHealthValues.put(uuid, maxHealth);
        playerCurrentHealthValues.put(uuid, currentHealth);
        
        // Store in config
        config.set("player-health." + uuid + ".max", maxHealth);
        config.set("player-health." + uuid + ".current", currentHealth);
        plugin.saveConfig();
    }

    
    /**
     * healthItem picks the side effect after a successful use: 1 plays a sound, 2 strikes
     * lightning and 3 teleports.
     */
    private void handleHeartItem(Player player, ItemStack item, String lore, String expectedLore, double maxCap, PlayerInteractEvent event, int healthItem) {
        // The expected text goes through the same colour-code translation used in the create
        // methods, so an exact equals comparison matches those items.
        String translatedLore = ChatColor.translateAlternateColorCodes('&', expectedLore);
        if (!lore.equals(translatedLore)) {
            return;
        }
        
        double currentMaxHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        // At or above the cap the item is kept. For example, a player set to 30 points by command
        // cannot use a Pearl, whose cap is 20.0.
        if(currentMaxHealth >= maxCap) {
            player.sendMessage(ChatColor.RED + "You have reached the maximum of " + (maxCap / 2.0) + " hearts!");
            return;
        }
        
        // Adds 2 points, one heart, up to the item's cap; for example 18 becomes 20, then a
        // further use is refused by the 20.0 cap.
        double newHealth = Math.min(currentMaxHealth + 2.0, maxCap);
        
        playerMaxHealthValues.put(player.getUniqueId(), newHealth);
        // Current health is staged as the player's present health, so gaining a heart raises the
        // maximum without healing.
        playerCurrentHealthValues.put(player.getUniqueId(), player.getHealth());
        updatePlayerHealth(player);
        savePlayerHealth(player);
        
        // One item is consumed. A stack of one is cleared from whichever hand the event reports.
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else if (event.getHand() == EquipmentSlot.OFF_HAND) {
            player.getInventory().setItemInOffHand(null);
        } else {
            player.getInventory().setItemInMainHand(null);
        }
        
        player.sendMessage(ChatColor.GREEN + "Your maximum health has increased to " + (newHealth / 2.0) + " hearts!");

        if (healthItem == 1) {
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
        } else if (healthItem == 2) {
            // The lightning strikes at the player's own location.
            player.getWorld().strikeLightning(player.getLocation());
        } else if (healthItem == 3) {
            Random random = new Random();
            World world = player.getWorld();
            Location originalLocation = player.getLocation();
            Location newLocation = new Location(
                world,
                originalLocation.getX() + (random.nextDouble() * 2 - 1) * 1000, // Random offset between -1000 to 1000
                random.nextDouble(380) - 59, // Random Y between -59 to 321
                originalLocation.getZ() + (random.nextDouble() * 2 - 1) * 1000  // Random offset between -1000 to 1000
            );
        
            // The destination comes from the random offsets above, and the sound then plays at the
            // new location.
            player.teleport(newLocation);
            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_FLAP, 1, 1);
        }
    
        // Cancelling stops the default use of the item after a successful upgrade.
        event.setCancelled(true);
    }
    
    /**
     * The display name and a single lore line are set; the lore must match the text checked in
     * onPlayerInteract exactly, or the item does nothing.
     */
    private ItemStack createHeartItem() {
        ItemStack heart = new ItemStack(Material.HEART_OF_THE_SEA);
        ItemMeta meta = heart.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Pearl of Restoration");
        meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', "Increases maximum hearts by 1, up to 10 hearts")));
        heart.setItemMeta(meta);
        return heart;
    }
    
    private ItemStack createHeartPlusItem() {
        ItemStack heart = new ItemStack(Material.NETHERITE_UPGRADE_SMITHING_TEMPLATE);
        ItemMeta meta = heart.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Tome of Vitality");
        meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', "Increases maximum hearts by 1, up to 15 hearts")));
        heart.setItemMeta(meta);
        return heart;
    }
    
    private ItemStack createHeartPlusPlusItem() {
        ItemStack heart = new ItemStack(Material.SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE);
        ItemMeta meta = heart.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Chorus Tablet");
        meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', "Increases maximum hearts by 1, up to 20 hearts")));
        heart.setItemMeta(meta);
        return heart;
    }
}
