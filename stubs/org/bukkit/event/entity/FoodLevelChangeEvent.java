// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;

public class FoodLevelChangeEvent extends EntityEvent {
    private int level;

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super(what);
        this.level = level;
    }

    @Override
    public HumanEntity getEntity() { return (HumanEntity) entity; }

    public int getFoodLevel() { return level; }
    public void setFoodLevel(int level) { this.level = level; }
}
