/*
 * Checks mob changes by spawning mobs at 0, 64, 0 and firing damage, death, explosion and bow
 * events at them, with world full time picking the day where a rule depends on it. Random outcomes
 * go through assertRate, whose bounds are broad windows around each chance rather than exact
 * counts.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.DragonFireball;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MobEnhancerTest extends PluginTest {
    /**
     * Counts entities in the world that are instances of the type, subclasses included.
     */
    private long count(Class<? extends Entity> type) {
        return world.getEntities().stream().filter(type::isInstance).count();
    }

    @Test
    void zombiesAreDoubledOnDayFourOfEightAndGetTheirBuffs() {
        // Full time 12 * 24000 + 100 is day 12, and 12 mod 8 = 4, so this zombie gets 40 health,
        // door breaking and item pickup.
        world.setFullTime(12 * 24000 + 100);
        Zombie strong = spawn(EntityType.ZOMBIE);
        assertEquals(40.0, maxHealth(strong));
        assertEquals(40.0, strong.getHealth());
        assertTrue(strong.canBreakDoors() && strong.getCanPickupItems());

        // Day 13 gives 13 mod 8 = 5, so max health stays 20, and the rates below run on that day.
        world.setFullTime(13 * 24000);
        Zombie plain = spawn(EntityType.ZOMBIE);
        assertEquals(20.0, maxHealth(plain));
        // Windows: babies 4 to 20 percent, reinforcement base 1.0 in 30 to 70 percent, invisible
        // spiders 10 to 32 percent, powered creepers 2 to 9.5 percent.
        assertRate(1000, 40, 200, () -> this.<Zombie>spawn(EntityType.ZOMBIE).isBaby());
        assertRate(400, 120, 280, () -> this.<Zombie>spawn(EntityType.ZOMBIE)
                .getAttribute(Attribute.ZOMBIE_SPAWN_REINFORCEMENTS).getBaseValue() == 1.0);
        assertRate(1000, 100, 320, () -> this.<Spider>spawn(EntityType.SPIDER).isInvisible());
        assertRate(2000, 40, 190, () -> this.<Creeper>spawn(EntityType.CREEPER).isPowered());
    }

    @Test
    void skeletonsWearAProtectionHelmetUnlessReplacedAndOneRandomPieceThatNeverDrops() {
        // Suffixes in the same order as the pieces array, helmet first.
        String[] slots = {"_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS"};
        assertRate(400, 50, 150, () -> {
            EntityEquipment armor = this.<Skeleton>spawn(EntityType.SKELETON).getEquipment();
            ItemStack[] pieces = {armor.getHelmet(), armor.getChestplate(), armor.getLeggings(), armor.getBoots()};
            for (int slot = 0; slot < 4; slot++) {
                assertTrue(pieces[slot] == null || pieces[slot].getType().name().endsWith(slots[slot]));
            }
            assertEquals(List.of(0f, 0f, 0f, 0f), List.of(armor.getHelmetDropChance(), armor.getChestplateDropChance(),
                    armor.getLeggingsDropChance(), armor.getBootsDropChance()));
            // pieces[0] is read without a null check, so a helmet must exist; without Protection
            // it counts as replaced and no other piece may be present, otherwise it is iron with
            // Protection III plus exactly one of chest, legs or boots.
            long others = Arrays.stream(pieces, 1, 4).filter(Objects::nonNull).count();
            boolean replaced = pieces[0].getEnchantmentLevel(Enchantment.PROTECTION) == 0;
            assertEquals(replaced ? 0 : 1, others);
            assertTrue(replaced || pieces[0].getType() == Material.IRON_HELMET && pieces[0].getEnchantmentLevel(Enchantment.PROTECTION) == 3);
            // The replaced case must occur in 50 to 150 of 400 spawns, about 12.5 to 37.5 percent.
            return replaced;
        });
    }

    @Test
    void zombieHitsGiveWeaknessHalfTheTime() {
        Player alex = server.join("Alex");
        Zombie zombie = spawn(EntityType.ZOMBIE);
        Skeleton skeleton = spawn(EntityType.SKELETON);
        // A skeleton's hit adds no effect, so only zombie attackers count.
        call(new EntityDamageByEntityEvent(skeleton, alex));
        assertEquals(List.of(), alex.getActivePotionEffects());
        // A trial counts when the zombie hit raised the number of active effects, wanted in 120 to
        // 280 of 400.
        assertRate(400, 120, 280, () -> {
            int before = alex.getActivePotionEffects().size();
            call(new EntityDamageByEntityEvent(zombie, alex));
            return alex.getActivePotionEffects().size() > before;
        });
        assertTrue(alex.getActivePotionEffects().stream().allMatch(e -> e.getType() == PotionEffectType.WEAKNESS));
    }

    @Test
    void hurtSpidersLeaveCobwebsAndHurtGhastsSpawnBlazes() {
        Spider spider = spawn(EntityType.SPIDER);
        assertRate(400, 120, 280, () -> {
            // Resetting the block to air makes each trial independent; a cobweb left from an
            // earlier trial would count as a hit.
            spider.getLocation().getBlock().setType(Material.AIR);
            call(new EntityDamageEvent(spider));
            return spider.getLocation().getBlock().getType() == Material.COBWEB;
        });
        // One damage event on a ghast yields exactly one blaze.
        call(new EntityDamageEvent(spawn(EntityType.GHAST)));
        assertEquals(1, count(Blaze.class));
    }

    @Test
    void dyingEndermenLeaveAFireballHeadingDown() {
        // A zombie's death leaves no fireball; an enderman's leaves one moving at -1.0 on Y.
        call(new EntityDeathEvent(spawn(EntityType.ZOMBIE), new ArrayList<>()));
        assertEquals(0, count(DragonFireball.class));
        call(new EntityDeathEvent(spawn(EntityType.ENDERMAN), new ArrayList<>()));
        DragonFireball fireball = (DragonFireball) world.getEntities().stream().filter(DragonFireball.class::isInstance).findFirst().orElseThrow();
        assertEquals(-1.0, fireball.getVelocity().getY());
    }

    @Test
    void skeletonArrowsBlindOnDayZeroOfEightElsePoisonSometimes() {
        Skeleton skeleton = spawn(EntityType.SKELETON);
        // Day 8 gives 8 mod 8 = 0, when arrows carry blindness and nothing else.
        world.setFullTime(8 * 24000);
        Arrow arrow = spawn(EntityType.ARROW);
        call(new EntityShootBowEvent(skeleton, arrow));
        assertEquals(List.of(PotionEffectType.BLINDNESS), arrow.getCustomEffects().stream().map(PotionEffect::getType).toList());

        // Day 1: poison alone in 100 to 320 of 2000 shots, 5 to 16 percent.
        world.setFullTime(24000);
        assertRate(2000, 100, 320, () -> {
            Arrow shot = spawn(EntityType.ARROW);
            call(new EntityShootBowEvent(skeleton, shot));
            return shot.getCustomEffects().stream().map(PotionEffect::getType).toList().equals(List.of(PotionEffectType.POISON));
        });
    }

    @Test
    void unpoweredCreepersComeBackWithTheirHealth() {
        Creeper creeper = spawn(EntityType.CREEPER);
        creeper.setPowered(false);
        creeper.setHealth(7);
        // The exploding creeper stays in this world, so the two 7.0 values are it and a new
        // creeper given its health.
        call(new EntityExplodeEvent(creeper));
        List<Double> health = world.getEntities().stream().filter(Creeper.class::isInstance).map(e -> ((LivingEntity) e).getHealth()).toList();
        assertEquals(List.of(7.0, 7.0), health);

        Creeper powered = spawn(EntityType.CREEPER);
        powered.setPowered(true);
        call(new EntityExplodeEvent(powered));
        // A powered explosion adds none: the three are the two from before plus the powered one.
        assertEquals(3, count(Creeper.class));
    }
}
