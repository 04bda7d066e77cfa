package org.main.hardplus;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootTable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on a temporary folder and loads HardPlus from plugin.yml, as a server does. */
abstract class PluginTest {
    /**
     * A fresh folder per test; the plug-in's config ends up at HardPlus/config.yml inside it.
     */
    @TempDir
    File folder;
    Server server;
    World world;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        server = new Server(folder);
        server.loadPlugin();
        world = server.getWorlds().get(0);
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    @SuppressWarnings("unchecked")
    <T extends Entity> T spawn(EntityType type) {
        return (T) world.spawnEntity(new Location(world, 0, 64, 0), type);
    }

    static double maxHealth(LivingEntity entity) {
        return entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
    }

    List<ItemStack> generateLoot(String table) {
        // The loot list starts empty, so any item in it was added by the plug-in.
        return call(new LootGenerateEvent(new LootTable(NamespacedKey.minecraft(table)), new ArrayList<>())).getLoot();
    }

    /** Generates the table's loot until the plug-in adds an item, and returns that item. */
    ItemStack lootItem(String table) {
        // Even at a 0.5% rate, 10000 tries all failing has chance 0.995^10000, about e^-50.
        for (int i = 0; i < 10000; i++) {
            List<ItemStack> loot = generateLoot(table);
            if (!loot.isEmpty()) {
                return loot.get(0);
            }
        }
        throw new AssertionError("nothing added to " + table);
    }

    /** Asserts that out of the trials between low and high come out true: loose enough never to fail by chance. */
    static void assertRate(int trials, int low, int high, BooleanSupplier trial) {
        int hits = 0;
        for (int i = 0; i < trials; i++) {
            hits += trial.getAsBoolean() ? 1 : 0;
        }
        // Copied into an effectively final local so the message lambda can use it.
        int seen = hits;
        assertTrue(seen >= low && seen <= high, () -> seen + " of " + trials + " not in " + low + ".." + high);
    }
}
