// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class Arrow extends Entity {
    private final List<PotionEffect> customEffects = new ArrayList<>();

    /**
     * overwrite is ignored here.
     */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) { return customEffects.add(effect); }
    public List<PotionEffect> getCustomEffects() { return List.copyOf(customEffects); }
}
