/*
 * Starts the plugin by building each listener and registering it with the server. The sethearts
 * command is bound to the same HealthMods object that handles its events, so both share one set of
 * health maps. On disable it fires a quit event for every online player so that quit handlers
 * store their state.
 */
package org.main.hardplus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class HardPlus extends JavaPlugin {

    @Override
    public void onEnable() {
        // Register all event listeners
        HealthMods healthMods = new HealthMods(this);
        getServer().getPluginManager().registerEvents(new WeaponSigs(this), this);
        getServer().getPluginManager().registerEvents(healthMods, this);
        getServer().getPluginManager().registerEvents(new BiomeEffects(this), this);
        getServer().getPluginManager().registerEvents(new MobEnhancer(this), this);
        getServer().getPluginManager().registerEvents(new ShardOfProminence(this), this);
        // Register the command
        getCommand("sethearts").setExecutor(healthMods);
        getLogger().info("HardPlus enabled!!");
    }

    @Override
    public void onDisable() {
        // Trigger PlayerQuitEvent for all online players to save their health
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Every registered PlayerQuitEvent handler receives these, including BiomeEffects,
            // which clears its per-player maps.
            getServer().getPluginManager().callEvent(new PlayerQuitEvent(player, "Server stopping"));
        }
    }
}
