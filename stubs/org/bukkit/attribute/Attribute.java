// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH(20), ZOMBIE_SPAWN_REINFORCEMENTS(0);

    private final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }

    public double getDefaultValue() { return defaultValue; }
}
