// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.attribute;

public class AttributeInstance {
    private final double defaultValue;
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        defaultValue = attribute.getDefaultValue();
        baseValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
}
