/*
 * Checks the echo shard that guards inventory on death: given once on first join, it makes a death
 * keep the inventory and drop nothing, is used up one per death, and turns up in ancient city
 * chests.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ShardOfProminenceTest extends PluginTest {
    /**
     * Item types of all non-empty slots, in inventory order.
     */
    private static List<Material> items(Player player) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).map(ItemStack::getType).toList();
    }

    @Test
    void aShardIsGivenOnTheFirstJoinOnly() {
        Player alex = server.join("Alex");
        assertEquals(List.of(Material.ECHO_SHARD), items(alex));
        server.quit(alex);
        // The second join of the same name counts as played before, so no new shard arrives.
        assertEquals(List.of(), items(server.join("Alex")));
    }

    @Test
    void dyingWithAShardKeepsTheInventoryAndUsesUpTheShard() {
        Player alex = server.join("Alex");
        alex.getInventory().addItem(new ItemStack(Material.DIAMOND));
        PlayerDeathEvent death = call(new PlayerDeathEvent(alex, new ArrayList<>(List.of(new ItemStack(Material.DIAMOND)))));
        // With a shard the death keeps everything, clears the drops and removes the shard, leaving
        // only the diamond.
        assertTrue(death.getKeepInventory());
        assertEquals(List.of(), death.getDrops());
        assertEquals(List.of(Material.DIAMOND), items(alex));
        assertEquals(List.of("§aYour Shard of Prominence protected your inventory, but was consumed in the process!"), alex.messages);
        assertEquals(List.of(Sound.ENTITY_PUFFER_FISH_STING), alex.sounds);

        // No shard remains, so the next death keeps nothing, drops its one item and sends no
        // second message.
        death = call(new PlayerDeathEvent(alex, new ArrayList<>(List.of(new ItemStack(Material.DIAMOND)))));
        assertFalse(death.getKeepInventory());
        assertEquals(1, death.getDrops().size());
        assertEquals(1, alex.messages.size());
    }

    @Test
    void dyingWithAStackOfShardsUsesUpOnlyOne() {
        Player alex = server.join("Alex");
        // The first-join shard is in the main hand; a death with 3 takes just one.
        alex.getInventory().getItemInMainHand().setAmount(3);
        call(new PlayerDeathEvent(alex, new ArrayList<>()));
        assertEquals(2, alex.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void shardsTurnUpInAncientCityChests() {
        // 40 to 180 of 2000 ancient city chests, 2 to 9 percent, while simple_dungeon loot never
        // holds a shard.
        assertRate(2000, 40, 180, () -> !generateLoot("chests/ancient_city").isEmpty());
        assertEquals(Material.ECHO_SHARD, lootItem("chests/ancient_city").getType());
        assertEquals(List.of(), generateLoot("chests/simple_dungeon").stream().filter(i -> i.getType() == Material.ECHO_SHARD).toList());
    }
}
