/*
 * Makes hostile mobs harder through Bukkit event handlers that act once an instance is registered
 * as a listener. The spawn handler reshapes zombies, spiders, skeletons and creepers as they
 * appear. The damage, death, bow and explosion handlers add effects during later fights. Every
 * chance roll draws from one shared Random. The zombie health rule and the skeleton arrow rule
 * both read the world's day count, which is full time divided by 24000 ticks, modulo 8.
 */
package org.main.hardplus;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.DragonFireball;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MobEnhancer implements Listener{

    /**
     * Shared by all handlers; each check draws a fresh value, so the rolls within one handler are
     * independent of each other.
     */
    private final Random random = new Random();

    /**
     * Probability that a spawned zombie gets a reinforcement-spawn base value of 1.0 rather than
     * 0.0.
     */
    private static final double LEADER_CHANCE = 0.5;
    private static final double INVISIBLE_SPIDER_CHANCE = 0.2;
    /**
     * Ordered by tier with four slots per tier (helmet, chestplate, leggings, boots), so index
     * tier * 4 + slot picks one piece; for example tier 2, slot 1 gives index 9, IRON_CHESTPLATE.
     */
    private static final Material[] skeletonArmor = {
            Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS,
            Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS,
            Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS,
            Material.GOLDEN_HELMET, Material.GOLDEN_CHESTPLATE, Material.GOLDEN_LEGGINGS, Material.GOLDEN_BOOTS,
            Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS
    };

    private final JavaPlugin plugin;
    public MobEnhancer(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        EntityType entityType = event.getEntityType();
        LivingEntity entity = event.getEntity();


        // Each entity type is tested in its own if, and each cast below relies on the type test
        // just above it.
        if (entityType == EntityType.ZOMBIE) {
            Zombie zombie = (Zombie) entity;

            World world = zombie.getWorld();
            // Example: full time 100000 gives day 4, and 4 % 8 is 4, so the zombie is boosted;
            // full time 200000 gives day 8, remainder 0, so it is not.
            if((world.getFullTime() / 24000) % 8 == 4){
                // The attribute's default, not its current base value, is doubled, so a default of
                // 20 becomes 40; the base is raised before setHealth so the new health does not
                // exceed the maximum.
                double maxHealth = zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).getDefaultValue();
                zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(maxHealth * 2);

                zombie.setHealth(maxHealth * 2);
            }

            zombie.setCanBreakDoors(true);

            // Can pick up items
            zombie.setCanPickupItems(true);

            // 10% Chance to spawn as baby zombie
            if (random.nextDouble() < 0.1) {
                zombie.setBaby();
            }

            if (random.nextDouble() < LEADER_CHANCE) {
                // One roll sets the attribute in both branches, so every zombie spawned here ends
                // up with exactly 1.0 or 0.0, never its prior value.
                zombie.getAttribute(Attribute.ZOMBIE_SPAWN_REINFORCEMENTS).setBaseValue(1.0);
            } else {
                zombie.getAttribute(Attribute.ZOMBIE_SPAWN_REINFORCEMENTS).setBaseValue(0.0);
            }
        }

        if (entityType == EntityType.SPIDER) {
            Spider spider = (Spider) entity;
            // 20% chance to be invisible
            if (random.nextDouble() < INVISIBLE_SPIDER_CHANCE) {
                spider.setInvisible(true);
            }
        }

        if (entityType == EntityType.SKELETON) {
            Skeleton skeleton = (Skeleton) event.getEntity();

            EntityEquipment equipment = skeleton.getEquipment();

            // Every skeleton first gets an iron helmet with Protection III.
            ItemStack helmet = new ItemStack(Material.IRON_HELMET);
            helmet.addEnchantment(Enchantment.PROTECTION, 3);
            equipment.setHelmet(helmet);

            // One random slot then gets a piece of random tier; when slot 0 comes up, that piece
            // replaces the enchanted helmet set just above.
            int armorPiece = random.nextInt(4);
            switch (armorPiece) {
                case 0:
                    // random.nextInt(5) picks a tier from 0 to 4, and the added offset picks the
                    // slot within that tier's group of four.
                    equipment.setHelmet(new ItemStack(skeletonArmor[random.nextInt(5) * 4]));
                    break;
                case 1:
                    equipment.setChestplate(new ItemStack(skeletonArmor[random.nextInt(5) * 4 + 1]));
                    break;
                case 2:
                    equipment.setLeggings(new ItemStack(skeletonArmor[random.nextInt(5) * 4 + 2]));
                    break;
                case 3:
                    equipment.setBoots(new ItemStack(skeletonArmor[random.nextInt(5) * 4 + 3]));
                    break;
            }

            // All four armor slots get a zero drop chance, so none of this gear drops when the
            // skeleton dies.
            equipment.setHelmetDropChance(0.0f);
            equipment.setChestplateDropChance(0.0f);
            equipment.setLeggingsDropChance(0.0f);
            equipment.setBootsDropChance(0.0f);
        }

        if (entityType == EntityType.CREEPER) {
            Creeper creeper = (Creeper) entity;
            // Charged creepers are also left out of the respawn in onEntityExplode.
            if(random.nextDouble() < 0.05){
                creeper.setPowered(true);
            }
        }
    }

    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        // 50% chance to cause weakness when hit by a zombie
        if (event.getEntity() instanceof Player && event.getDamager().getType() == EntityType.ZOMBIE && random.nextDouble() < 0.5) {
            Player player = (Player) event.getEntity();
            // 200 ticks is ten seconds at the standard 20 ticks per second; amplifier 0 is level
            // I.
            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 0));
        }
    }

    @EventHandler
    public void onEntityHit(EntityDamageEvent event) {
        // 50% chance a spider spawns cobweb when hit.
        if ((event.getEntity() instanceof Spider || event.getEntity() instanceof CaveSpider) && random.nextDouble() < 0.5) {
            Location location = event.getEntity().getLocation();
            // The block at the spider's position is replaced whatever it was before.
            location.getBlock().setType(Material.COBWEB);
        }

        if (event.getEntity() instanceof Ghast) {
            Ghast ghast = (Ghast) event.getEntity();

            // No chance roll here: each damage event to a ghast spawns one blaze at its location.
            ghast.getWorld().spawnEntity(ghast.getLocation(), EntityType.BLAZE);
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Endermen leave a dragon fireball on death.
        if(event.getEntity().getType() == EntityType.ENDERMAN){
            Location deathLocation = event.getEntity().getLocation();
            DragonFireball fireball = (DragonFireball) deathLocation.getWorld().spawnEntity(deathLocation, EntityType.DRAGON_FIREBALL);
            // Only the vertical component is changed, to -1, so the fireball moves downward from
            // where the enderman died.
            fireball.setVelocity(fireball.getVelocity().setY(-1));
        }
    }

    @EventHandler
    public void onEntityShootBow(EntityShootBowEvent event) {
        if(event.getEntity().getType() == EntityType.SKELETON){
            // The projectile of a skeleton's bow is cast to Arrow.
            Arrow arrow = (Arrow) event.getProjectile();
            World world = arrow.getWorld();

            // On day remainder 0 of the eight-day cycle every skeleton arrow blinds (60 ticks,
            // amplifier 1) and the poison roll is skipped; on other days about 10% of arrows carry
            // ten seconds of Poison I.
            if((world.getFullTime() / 24000) % 8 == 0){
                arrow.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 1), true);
            } else if (random.nextDouble() <= 0.1) {
                arrow.addCustomEffect(new PotionEffect(PotionEffectType.POISON, 200, 0), true);
            }
        }
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        if(event.getEntity() instanceof Creeper){
            Creeper creeper = (Creeper) event.getEntity();
            // The exploding creeper's current health carries over to the new creeper spawned at
            // the same spot.
            double creeperHealth = creeper.getHealth();

            // Only uncharged creepers are replaced; a powered creeper leaves no new creeper
            // behind.
            if (!creeper.isPowered()) {
                Creeper newCreeper = (Creeper) creeper.getWorld().spawnEntity(creeper.getLocation(), EntityType.CREEPER);
                newCreeper.setHealth(creeperHealth);
            }
        }
    }

}
