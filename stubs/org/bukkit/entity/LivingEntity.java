// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = Attribute.GENERIC_MAX_HEALTH.getDefaultValue();
    private boolean canPickupItems;

    /**
     * Any attribute is made on demand here, but Bukkit returns null when the entity's type lacks
     * that attribute, such as zombie reinforcements on a non-zombie.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        if (health < 0 || health > max) {
            throw new IllegalArgumentException("Health must be between 0 and " + max + ", but was " + health);
        }
        this.health = health;
    }

    public boolean addPotionEffect(PotionEffect effect) { return potionEffects.add(effect); }
    public List<PotionEffect> getActivePotionEffects() { return List.copyOf(potionEffects); }
    public EntityEquipment getEquipment() { return equipment; }
    public boolean getCanPickupItems() { return canPickupItems; }
    public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
}
