// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
    public EntityExplodeEvent(Entity what) { super(what); }
}
