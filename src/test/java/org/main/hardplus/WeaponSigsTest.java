/*
 * Checks that crafting gear appends a gold line with the crafter's name after any existing lore,
 * while a crafted golden apple gets no lore.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class WeaponSigsTest extends PluginTest {
    @Test
    void craftedGearIsSignedWithTheCraftersNameAfterItsLore() {
        Player alex = server.join("Alex");
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setLore(List.of("Sharp"));
        sword.setItemMeta(meta);
        // The event carries the sword itself, so its meta is read back after the call.
        call(new CraftItemEvent(alex, sword));
        List<String> lore = sword.getItemMeta().getLore();
        assertEquals(2, lore.size());
        assertEquals("Sharp", lore.get(0));
        // §6 is gold; only that prefix and the name are checked, not the line's wording.
        assertTrue(lore.get(1).startsWith("§6") && lore.get(1).contains("Alex"), lore.get(1));

        ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
        call(new CraftItemEvent(alex, apple));
        assertFalse(apple.getItemMeta().hasLore());
    }
}
