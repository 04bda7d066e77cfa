// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
