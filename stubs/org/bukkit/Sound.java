// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_FLAP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PUFFER_FISH_STING
}
