// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
    private boolean powered;

    public boolean isPowered() { return powered; }
    public void setPowered(boolean powered) { this.powered = powered; }
}
