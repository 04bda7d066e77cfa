// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.world;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class StructureGrowEvent extends Event {
    private final Location location;

    public StructureGrowEvent(Location location) { this.location = location; }

    public Location getLocation() { return location; }
}
