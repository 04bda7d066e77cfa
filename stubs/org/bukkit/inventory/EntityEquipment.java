// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.inventory;

/** Armour worn, helmet to boots, and the chance each piece drops. */
public class EntityEquipment {
    /**
     * This holds only armour, while Bukkit's equipment also holds the main-hand and off-hand items
     * with their drop chances.
     */
    private final ItemStack[] armor = new ItemStack[4];
    private final float[] dropChances = {0.085f, 0.085f, 0.085f, 0.085f};

    public ItemStack getHelmet() { return armor[0]; }
    public void setHelmet(ItemStack helmet) { armor[0] = helmet; }
    public ItemStack getChestplate() { return armor[1]; }
    public void setChestplate(ItemStack chestplate) { armor[1] = chestplate; }
    public ItemStack getLeggings() { return armor[2]; }
    public void setLeggings(ItemStack leggings) { armor[2] = leggings; }
    public ItemStack getBoots() { return armor[3]; }
    public void setBoots(ItemStack boots) { armor[3] = boots; }
    public float getHelmetDropChance() { return dropChances[0]; }
    public void setHelmetDropChance(float chance) { dropChances[0] = chance; }
    public float getChestplateDropChance() { return dropChances[1]; }
    public void setChestplateDropChance(float chance) { dropChances[1] = chance; }
    public float getLeggingsDropChance() { return dropChances[2]; }
    public void setLeggingsDropChance(float chance) { dropChances[2] = chance; }
    public float getBootsDropChance() { return dropChances[3]; }
    public void setBootsDropChance(float chance) { dropChances[3] = chance; }
}
