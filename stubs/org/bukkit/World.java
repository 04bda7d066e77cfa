// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long fullTime;

    public long getFullTime() { return fullTime; }
    public void setFullTime(long time) { fullTime = time; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block()); }
    public List<Entity> getEntities() { return List.copyOf(entities); }

    /** Makes an entity of the type's class at the location; a living one fires CreatureSpawnEvent. */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type.create(location);
        entities.add(entity);
        if (entity instanceof LivingEntity) {
            // The entity is kept even if this event is cancelled; in Bukkit, cancelling stops the
            // spawn.
            Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) entity));
        }
        return entity;
    }

    public Entity strikeLightning(Location location) { return spawnEntity(location, EntityType.LIGHTNING_BOLT); }
}
