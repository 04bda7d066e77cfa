/*
 * Checks the health features: /sethearts with its permission and argument checks, per-player
 * health kept in HardPlus/config.yml across quit and restart, three loot items that each add one
 * heart up to their own cap with their own effect, the pearl recipe, loot rates, and firework
 * boosts cancelled while gliding. New players start at 6 points, three hearts.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

class HealthModsTest extends PluginTest {
    /**
     * Right-clicks air with the item in the given hand and returns the event, so a test can see
     * whether the use was cancelled.
     */
    private PlayerInteractEvent use(Player player, ItemStack item, EquipmentSlot hand) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, hand));
    }

    @Test
    void setheartsSetsMaxAndCurrentHealthTellsBothAndSaves() throws Exception {
        Player admin = server.join("Admin");
        admin.setOp(true);
        Player alex = server.join("Alex");
        // The lower-case name still finds Alex, because the server looks players up by lower-cased
        // name.
        assertTrue(server.dispatchCommand(admin, "sethearts alex 30"));

        assertEquals(30.0, maxHealth(alex));
        assertEquals(30.0, alex.getHealth());
        // 30 points are reported as 15.0 hearts, two points per heart.
        assertEquals(List.of("§aSet Alex's health to 15.0 hearts (30.0 health points)"), admin.messages);
        assertEquals(List.of("§aYour health has been set to 15.0 hearts!"), alex.messages);
        FileConfiguration saved = new FileConfiguration();
        saved.load(new File(folder, "HardPlus/config.yml"));
        // The command itself saves: nothing quits or disables before the file is read.
        assertEquals(30.0, saved.getDouble("player-health." + alex.getUniqueId() + ".max", 0));
    }

    @Test
    void setheartsRefusesWithoutPermissionAndOnBadArguments() {
        Player alex = server.join("Alex");
        // Alex is not op yet, so this call only adds the permission message.
        server.dispatchCommand(alex, "sethearts Alex 30");
        alex.setOp(true);
        // A missing health value, an offline name, 41 above the limit of 40 and a non-number each
        // add one message, in the order asserted below.
        for (String line : List.of("sethearts Alex", "sethearts Bob 30", "sethearts Alex 41", "sethearts Alex x")) {
            server.dispatchCommand(alex, line);
        }
        assertEquals(List.of("§cYou don't have permission to use this command!", "§cUsage: /sethearts <player> <health>",
                "§cPlayer 'Bob' not found or not online!", "§cHealth must be between 1 and 40.0!",
                "§cPlease enter a valid number for health!"), alex.messages);
        // No refused command changed health, so it stays at the new-player 6.0.
        assertEquals(6.0, maxHealth(alex));
    }

    @Test
    void healthIsLoadedOnJoinWithThreeHeartsForNewPlayersAndSavedOnQuit() throws Exception {
        Player alex = server.join("Alex");
        assertEquals(6.0, maxHealth(alex));
        assertEquals(6.0, alex.getHealth());
        alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(24);
        alex.setHealth(11);
        server.quit(alex);

        // startServer makes a new server and plug-in on the same folder, which also forgets who
        // joined before, so 24 and 11 can only come from what quit saved.
        startServer();
        Player again = server.join("Alex");
        assertEquals(24.0, maxHealth(again));
        assertEquals(11.0, again.getHealth());
    }

    @Test
    void pearlAddsAHeartWithASoundUpToTenHeartsUsingOneOfTheStack() {
        Player alex = server.join("Alex");
        // Pearls come from simple_dungeon chests as heart of the sea items.
        ItemStack pearls = lootItem("chests/simple_dungeon");
        pearls.setAmount(3);
        alex.getInventory().setItemInMainHand(pearls);
        alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(18);
        alex.setHealth(5);

        assertFalse(call(new PlayerInteractEvent(alex, Action.LEFT_CLICK_AIR, pearls, EquipmentSlot.HAND)).isCancelled());
        assertEquals(18.0, maxHealth(alex));
        // A right click raises max from 18 to 20, one heart, leaves current health at 5 and takes
        // one from the stack of 3.
        assertTrue(use(alex, pearls, EquipmentSlot.HAND).isCancelled());
        assertEquals(20.0, maxHealth(alex));
        assertEquals(5.0, alex.getHealth());
        assertEquals(2, pearls.getAmount());
        assertEquals(List.of(Sound.ENTITY_EXPERIENCE_ORB_PICKUP), alex.sounds);

        // At 20 points, the 10-heart cap, the use is not cancelled, nothing is consumed and the
        // cap message is sent last.
        assertFalse(use(alex, pearls, EquipmentSlot.HAND).isCancelled());
        assertEquals(20.0, maxHealth(alex));
        assertEquals(2, pearls.getAmount());
        assertEquals("§cYou have reached the maximum of 10.0 hearts!", alex.messages.get(alex.messages.size() - 1));
    }

    @Test
    void tomeAddsAHeartWithLightningUpToFifteenHeartsAndLeavesTheOffHand() {
        Player alex = server.join("Alex");
        ItemStack tome = lootItem("chests/nether_bridge");
        alex.getInventory().setItemInOffHand(tome);
        // 28 points is one heart below the 15-heart cap of 30, so only the first use succeeds.
        alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(28);

        use(alex, tome, EquipmentSlot.OFF_HAND);
        assertEquals(30.0, maxHealth(alex));
        // The single tome is used up, so the off-hand slot reads null.
        assertNull(alex.getInventory().getItemInOffHand());
        assertTrue(world.getEntities().stream().anyMatch(e -> e.getType() == EntityType.LIGHTNING_BOLT));

        use(alex, tome, EquipmentSlot.OFF_HAND);
        assertEquals(30.0, maxHealth(alex));
        assertEquals("§cYou have reached the maximum of 15.0 hearts!", alex.messages.get(alex.messages.size() - 1));
    }

    @Test
    void tabletAddsAHeartAndMovesThePlayerUpToTwentyHeartsAndLeavesTheMainHand() {
        Player alex = server.join("Alex");
        ItemStack tablet = lootItem("chests/end_city_treasure");
        alex.getInventory().setItemInMainHand(tablet);
        // 38 is one heart below the 20-heart cap of 40; the use also moves the player, though only
        // a changed X is checked.
        alex.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(38);
        double x = alex.getLocation().getX();

        use(alex, tablet, EquipmentSlot.HAND);
        assertEquals(40.0, maxHealth(alex));
        assertNull(alex.getInventory().getItemInMainHand());
        assertNotEquals(x, alex.getLocation().getX());
        assertEquals(List.of(Sound.ENTITY_ENDER_DRAGON_FLAP), alex.sounds);

        use(alex, tablet, EquipmentSlot.HAND);
        assertEquals("§cYou have reached the maximum of 20.0 hearts!", alex.messages.get(alex.messages.size() - 1));
    }

    @Test
    void pearlRecipeIsRegistered() {
        ShapedRecipe recipe = Bukkit.getRecipe(new NamespacedKey("hardplus", "pearl_of_restoration"));
        // Rows SDS, DAD, SDS put amethyst shards in the corners, diamonds on the edges and a
        // golden apple in the middle.
        assertArrayEquals(new String[] {"SDS", "DAD", "SDS"}, recipe.getShape());
        assertEquals(Map.of('S', Material.AMETHYST_SHARD, 'D', Material.DIAMOND, 'A', Material.GOLDEN_APPLE), recipe.getIngredientMap());
        assertEquals(Material.HEART_OF_THE_SEA, recipe.getResult().getType());
    }

    @Test
    void heartItemsTurnUpInTheirChestsAtTheirRates() {
        for (String table : List.of("chests/buried_treasure", "chests/desert_pyramid", "chests/simple_dungeon")) {
            // Bounds are wide windows: 30 to 70 percent for these three tables, 5 to 16 percent
            // for nether_bridge, 0.5 to 3.25 percent for end_city_treasure, and never for a
            // village weaponsmith.
            assertRate(400, 120, 280, () -> !generateLoot(table).isEmpty());
            assertEquals(Material.HEART_OF_THE_SEA, lootItem(table).getType());
        }
        assertRate(2000, 100, 320, () -> !generateLoot("chests/nether_bridge").isEmpty());
        assertEquals(Material.NETHERITE_UPGRADE_SMITHING_TEMPLATE, lootItem("chests/nether_bridge").getType());
        assertRate(4000, 20, 130, () -> !generateLoot("chests/end_city_treasure").isEmpty());
        assertEquals(Material.SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE, lootItem("chests/end_city_treasure").getType());
        assertRate(200, 0, 0, () -> !generateLoot("chests/village/village_weaponsmith").isEmpty());
    }

    @Test
    void fireworkBoostIsCancelledWhileGlidingOnly() {
        Player alex = server.join("Alex");
        ItemStack rocket = new ItemStack(Material.FIREWORK_ROCKET);
        // Outside gliding a rocket use goes through; only while gliding is it cancelled.
        assertFalse(use(alex, rocket, EquipmentSlot.HAND).isCancelled());
        alex.setGliding(true);
        assertTrue(use(alex, rocket, EquipmentSlot.HAND).isCancelled());
    }
}
