// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** A player; what the plug-in tells it is kept and printed with its name. */
public class Player extends HumanEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final UUID uniqueId;
    private final boolean playedBefore;
    private boolean op;
    private boolean gliding;
    private float walkSpeed = 0.2f;
    private int foodLevel = 20;

    public Player(String name, boolean playedBefore) {
        this.name = name;
        this.playedBefore = playedBefore;
        // As an offline-mode server does, the name fixes the UUID.
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        type = EntityType.PLAYER;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    public boolean hasPlayedBefore() { return playedBefore; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** Permissions here all default to op, as sethearts.use does in plugin.yml. */
    @Override
    public boolean hasPermission(String permission) { return op; }

    public void setOp(boolean op) { this.op = op; }
    public boolean isGliding() { return gliding; }
    public void setGliding(boolean gliding) { this.gliding = gliding; }
    public float getWalkSpeed() { return walkSpeed; }
    public void setWalkSpeed(float speed) { walkSpeed = speed; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    public void playSound(Entity entity, Sound sound, float volume, float pitch) { sounds.add(sound); }
}
