// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
