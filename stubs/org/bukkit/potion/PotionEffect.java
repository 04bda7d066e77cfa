// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.potion;

/**
 * Null type allowed; Bukkit rejects it.
 */
public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
    public PotionEffectType getType() { return type; }
}
