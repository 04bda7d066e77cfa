package org.main.hardplus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Listener that slows players in cold biomes, raises hunger loss in warm ones and blocks plant
 * growth in mushroom fields; state is kept per player UUID and dropped on quit.
 */
public class BiomeEffects implements Listener {
    private final JavaPlugin plugin;
    
    // Walk speeds and hunger multiplier used by the biome effects
    private final float NORMAL_SPEED = 0.2f;
    /**
     * 0.16 against the 0.2 default is a 20% slower walk.
     */
    private final float COLD_SPEED = 0.16f;
    /**
     * Applied only to food decreases; gains are never scaled.
     */
    private final double HUNGER_MULTIPLIER = 1.5;
    
    // Biomes treated as cold or warm
    private Set<Biome> coldBiomes = new HashSet<>();
    private Set<Biome> warmBiomes = new HashSet<>();
    
    // Track player temperature state and location
    private final HashMap<UUID, Boolean> playerInWarmBiome = new HashMap<>();
    private final HashMap<UUID, Location> lastPlayerLocations = new HashMap<>();
    
    public BiomeEffects(JavaPlugin plugin) {
        this.plugin = plugin;
        
        // Cold biomes
        coldBiomes.add(Biome.SNOWY_TAIGA);
        coldBiomes.add(Biome.ICE_SPIKES);
        coldBiomes.add(Biome.FROZEN_OCEAN);
        coldBiomes.add(Biome.FROZEN_RIVER);
        coldBiomes.add(Biome.FROZEN_PEAKS);
        coldBiomes.add(Biome.SNOWY_BEACH);
        coldBiomes.add(Biome.SNOWY_PLAINS);
        coldBiomes.add(Biome.SNOWY_SLOPES);
        coldBiomes.add(Biome.COLD_OCEAN);
        coldBiomes.add(Biome.DEEP_COLD_OCEAN);
        coldBiomes.add(Biome.DEEP_FROZEN_OCEAN);
        
        // Hot/warm biomes
        warmBiomes.add(Biome.DESERT);
        warmBiomes.add(Biome.SAVANNA);
        warmBiomes.add(Biome.SAVANNA_PLATEAU);
        warmBiomes.add(Biome.WINDSWEPT_SAVANNA);
        warmBiomes.add(Biome.BADLANDS);
        warmBiomes.add(Biome.WOODED_BADLANDS);
        warmBiomes.add(Biome.ERODED_BADLANDS);
        warmBiomes.add(Biome.JUNGLE);
        warmBiomes.add(Biome.BAMBOO_JUNGLE);
        warmBiomes.add(Biome.SPARSE_JUNGLE);
        
        // Nether biomes are all warm
        warmBiomes.add(Biome.NETHER_WASTES);
        warmBiomes.add(Biome.CRIMSON_FOREST);
        warmBiomes.add(Biome.WARPED_FOREST);
        warmBiomes.add(Biome.SOUL_SAND_VALLEY);
        warmBiomes.add(Biome.BASALT_DELTAS);
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        updatePlayerBiomeEffects(player, player.getLocation());
        // Stored after the update so the first move into another block triggers a fresh check.
        lastPlayerLocations.put(player.getUniqueId(), player.getLocation());
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        UUID playerId = event.getPlayer().getUniqueId();
        playerInWarmBiome.remove(playerId);
        lastPlayerLocations.remove(playerId);
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        UUID playerId = player.getUniqueId();
        Location to = event.getTo();
        
        Location lastLocation = lastPlayerLocations.get(playerId);
        
        // Only process if player moved to a different block
        if (lastLocation == null || 
            to.getBlockX() != lastLocation.getBlockX() || 
            to.getBlockY() != lastLocation.getBlockY() || 
            to.getBlockZ() != lastLocation.getBlockZ()) {
            
            updatePlayerBiomeEffects(player, to);
            // Cloned so later changes to the event's location object cannot alter the stored
            // reference point.
            lastPlayerLocations.put(playerId, to.clone());
        }
    }
    
    /**
     * Modifies hunger depletion based on temperature:
     * - Warm: 50% more hunger depletion
     * - Otherwise: unmodified (vanilla behavior)
     */
    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            Boolean inWarmBiome = playerInWarmBiome.get(player.getUniqueId());
            
            // A missing entry means the player's biome has not been checked yet, so hunger is left
            // unchanged rather than treated as warm.
            if (inWarmBiome != null && inWarmBiome) {
                int currentFood = player.getFoodLevel();
                int newFood = event.getFoodLevel();
                int foodChange = newFood - currentFood;
                
                if (foodChange < 0) {
                    // Rounded away from zero, so a loss of 1 becomes 2 and a loss of 2 becomes 3.
                    int adjustedChange = (int) Math.floor(foodChange * HUNGER_MULTIPLIER);
                    event.setFoodLevel(currentFood + adjustedChange);
                }
            }
        }
    }
    
    /**
     * Prevents crop growth in mushroom fields biome
     */
    @EventHandler
    public void onCropGrow(BlockGrowEvent event) {
        Biome biome = event.getBlock().getBiome();
        if (isInMushroomBiome(biome)) {
            event.setCancelled(true);
        }
    }
    
    /**
     * Prevents tree growth in mushroom fields biome
     */
    @EventHandler
    public void onTreeGrow(StructureGrowEvent event) {
        Biome biome = event.getLocation().getBlock().getBiome();
        if (isInMushroomBiome(biome)) {
            event.setCancelled(true);
        }
    }
    
    private boolean isInMushroomBiome(Biome biome) {
        return biome == Biome.MUSHROOM_FIELDS;
    }
    
    /**
     * Adjusts player walk speed based on biome and tracks warm biome state for hunger calculations
     */
    private void updatePlayerBiomeEffects(Player player, Location location) {
        // During a move event the player still stands at the origin, so the caller passes the
        // destination.
        Biome biome = location.getBlock().getBiome();
        UUID playerId = player.getUniqueId();
        
        // Apply cold effect - slower movement (0.16 is ~20% slower than 0.2 default)
        if (coldBiomes.contains(biome)) {
            player.setWalkSpeed(COLD_SPEED);
            playerInWarmBiome.put(playerId, false);
        }
        // Apply warm effect (for hunger only), no movement speed reduction
        else if (warmBiomes.contains(biome)) {
            // Explicitly restores normal speed so leaving a cold biome for a warm one clears the
            // slowdown.
            player.setWalkSpeed(NORMAL_SPEED);
            playerInWarmBiome.put(playerId, true);
        }
        // Reset all effects in normal temperature biomes (default speed)
        else {
            player.setWalkSpeed(NORMAL_SPEED);
            playerInWarmBiome.put(playerId, false);
        }
    }
}
