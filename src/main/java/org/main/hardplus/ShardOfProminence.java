/*
 * Gives players a one-use item that keeps their inventory on death. New players receive one shard
 * on first join, and ancient city chests may get one when their loot is generated; both shards
 * come from createShard. On death, onPlayerDeath finds a shard through isSoulShard, which checks
 * the item type and lore. The lore written by createShard and the lore checked therefore come from
 * the same constant.
 */
package org.main.hardplus;

import java.util.Collections;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ShardOfProminence implements Listener {

    /**
     * The color code is part of the string, so isSoulShard matches only this exact colored line.
     */
    private static final String LORE_LINE = ChatColor.GREEN + "Soul-Bound Protection";

    private final Random random = new Random();

    private final JavaPlugin plugin;

    public ShardOfProminence(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // The loop edits this array and its stacks, then writes the array back with setContents.
        ItemStack[] inventory = player.getInventory().getContents();
        boolean effectPlayed = false;

        for (int i = 0; i < inventory.length; i++) {
            ItemStack item = inventory[i];
            // The first shard stack found loses one shard; later ones are removed from the saved
            // array only, and because it is written back once, on the first match, they stay.
            if (isSoulShard(item)) {
                // Keep current inventory, but consume the shard
                event.setKeepInventory(true);
                // Drops are cleared as well so nothing is left on the ground while the inventory
                // is kept.
                event.getDrops().clear();
                // Example: a stack of 3 shards becomes 2, while a single shard's slot is emptied.
                if (item.getAmount() > 1 && !effectPlayed) {
                    item.setAmount(item.getAmount() - 1);
                } else {
                    inventory[i] = null;
                }

                if (!effectPlayed) {
                    // Set the modified inventory only if not played yet.
                    player.getInventory().setContents(inventory);
                    player.sendMessage(ChatColor.GREEN + "Your Shard of Prominence protected your inventory, but was consumed in the process!");

                    player.playSound(player, Sound.ENTITY_PUFFER_FISH_STING, 1, 1);

                    effectPlayed = true;
                }
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only a first join gives a shard, so rejoining never adds more.
        if (!player.hasPlayedBefore()) {
            ItemStack shard = createShard();
            player.getInventory().addItem(shard);
        }
    }

    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        // contains also matches longer keys that begin with this text, such as
        // minecraft:chests/ancient_city_ice_box; a matching chest then gets one shard with 5%
        // chance.
        if (event.getLootTable().getKey().toString().contains("minecraft:chests/ancient_city") && random.nextDouble() < 0.05) {
            ItemStack soulShard = createShard();
            event.getLoot().add(soulShard);
        }
    }

    /**
     * A shard is recognized by type and lore only, so a renamed shard still counts while a plain
     * echo shard does not.
     */
    private boolean isSoulShard(ItemStack item) {
        if (item != null && item.getType() == Material.ECHO_SHARD) {
            ItemMeta meta = item.getItemMeta();
            return meta != null && meta.hasLore() && meta.getLore().contains(LORE_LINE);
        }
        return false;
    }

    /**
     * Builds a single echo shard named in aqua whose only lore line is LORE_LINE.
     */
    private ItemStack createShard() {
        ItemStack shard = new ItemStack(Material.ECHO_SHARD);
        ItemMeta meta = shard.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Shard of Prominence");
        meta.setLore(Collections.singletonList(LORE_LINE));
        shard.setItemMeta(meta);
        return shard;
    }
}
