/*
 * Checks biome effects through the events a server fires: slower walking in a snowy column at
 * block x 0, more hunger loss in a desert at x 1, and cancelled growth in mushroom fields. Players
 * join at 0.5, 64, 0.5, so each expectation follows the block a player joined in or last moved to.
 */
package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.junit.jupiter.api.Test;

class BiomeEffectsTest extends PluginTest {
    /**
     * Fires the move event before the teleport, so during the event the player's own location is
     * still the old one; x + 0.5 aims at the centre of block column x.
     */
    private void move(Player player, int x) {
        Location to = new Location(world, x + 0.5, 64, 0.5);
        call(new PlayerMoveEvent(player, to));
        player.teleport(to);
    }

    private int hungerAfter(Player player, int food, int newFood) {
        player.setFoodLevel(food);
        return call(new FoodLevelChangeEvent(player, newFood)).getFoodLevel();
    }

    @Test
    void coldBiomesSlowWalkingFromJoinAndEachStepInOrOut() {
        world.getBlockAt(0, 64, 0).setBiome(Biome.SNOWY_PLAINS);
        Player alex = server.join("Alex");
        assertEquals(0.16f, alex.getWalkSpeed());
        move(alex, 1);
        assertEquals(0.2f, alex.getWalkSpeed());
        move(alex, 0);
        assertEquals(0.16f, alex.getWalkSpeed());
    }

    @Test
    void warmBiomesRaiseHungerLossOnly() {
        world.getBlockAt(1, 64, 0).setBiome(Biome.DESERT);
        Player alex = server.join("Alex");
        // At block 0, outside the desert, a drop of 1 stays 1; in the desert it becomes 2, while a
        // rise from 10 to 11 is untouched.
        assertEquals(19, hungerAfter(alex, 20, 19));
        move(alex, 1);
        assertEquals(18, hungerAfter(alex, 20, 19));
        assertEquals(11, hungerAfter(alex, 10, 11));

        // Bob never joins or moves, so even standing in the desert block his loss stays as given.
        Player unknown = new Player("Bob", false);
        unknown.teleport(new Location(world, 1.5, 64, 0.5));
        assertEquals(19, hungerAfter(unknown, 20, 19));
    }

    @Test
    void mushroomFieldsStopCropAndTreeGrowth() {
        world.getBlockAt(0, 64, 0).setBiome(Biome.MUSHROOM_FIELDS);
        assertTrue(call(new BlockGrowEvent(world.getBlockAt(0, 64, 0))).isCancelled());
        assertTrue(call(new StructureGrowEvent(new Location(world, 0, 64, 0))).isCancelled());
        assertFalse(call(new BlockGrowEvent(world.getBlockAt(1, 64, 0))).isCancelled());
        assertFalse(call(new StructureGrowEvent(new Location(world, 1, 64, 0))).isCancelled());
    }
}
