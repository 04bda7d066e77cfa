// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event;

/** Base of all events; here every event can be cancelled. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
