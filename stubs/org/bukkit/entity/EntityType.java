// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;

public enum EntityType {
    /**
     * ENDERMAN spawns a plain LivingEntity, and LIGHTNING_BOLT a plain Entity.
     */
    PLAYER(Player.class), ZOMBIE(Zombie.class), SPIDER(Spider.class), SKELETON(Skeleton.class),
    CREEPER(Creeper.class), GHAST(Ghast.class), BLAZE(Blaze.class), ENDERMAN(LivingEntity.class),
    ARROW(Arrow.class), DRAGON_FIREBALL(DragonFireball.class), LIGHTNING_BOLT(Entity.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }

    /** Makes an entity of this type's class at a location; World.spawnEntity keeps it. */
    public Entity create(Location location) {
        try {
            Entity entity = entityClass.getDeclaredConstructor().newInstance();
            entity.type = this;
            entity.teleport(location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + this, e);
        }
    }
}
