/*
 * Checks that /sethearts and the heart items share one health state, and that disabling the
 * plug-in writes an online player's max and current health to HardPlus/config.yml under
 * player-health and the player's UUID.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class HardPlusTest extends PluginTest {
    @Test
    void setheartsIsBoundToTheListeningHealthModsAndDisableSavesOnlinePlayers() throws Exception {
        Player alex = server.join("Alex");
        alex.setOp(true);
        server.dispatchCommand(alex, "sethearts Alex 30");
        ItemStack tablet = lootItem("chests/end_city_treasure");
        alex.getInventory().setItemInMainHand(tablet);
        // The tablet adds one heart, 2 points, on top of the 30 set by the command: max 32,
        // current still 30.
        call(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, tablet, EquipmentSlot.HAND));
        assertEquals(32.0, maxHealth(alex));
        assertEquals(30.0, alex.getHealth());

        // Set after every earlier save, so 17 in the file can only come from the disable step.
        alex.setHealth(17);
        server.disablePlugin();
        FileConfiguration saved = new FileConfiguration();
        saved.load(new File(folder, "HardPlus/config.yml"));
        assertEquals(32.0, saved.getDouble("player-health." + alex.getUniqueId() + ".max", 0));
        assertEquals(17.0, saved.getDouble("player-health." + alex.getUniqueId() + ".current", 0));
    }
}
