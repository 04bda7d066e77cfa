// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
    private boolean canBreakDoors;
    private boolean baby;

    public boolean canBreakDoors() { return canBreakDoors; }
    public void setCanBreakDoors(boolean flag) { canBreakDoors = flag; }
    public boolean isBaby() { return baby; }
    public void setBaby() { baby = true; }
}
