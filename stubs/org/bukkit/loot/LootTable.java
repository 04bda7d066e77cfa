// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.loot;

import org.bukkit.NamespacedKey;

public class LootTable {
    private final NamespacedKey key;

    public LootTable(NamespacedKey key) { this.key = key; }

    public NamespacedKey getKey() { return key; }
}
