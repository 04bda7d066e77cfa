// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

public class DragonFireball extends Entity {
}
