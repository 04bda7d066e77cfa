// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootTable;

public class LootGenerateEvent extends Event {
    private final LootTable lootTable;
    private final List<ItemStack> loot;

    public LootGenerateEvent(LootTable lootTable, List<ItemStack> loot) {
        this.lootTable = lootTable;
        this.loot = loot;
    }

    public LootTable getLootTable() { return lootTable; }
    public List<ItemStack> getLoot() { return loot; }
}
