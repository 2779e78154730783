// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.event;

/**
 * Base of every event; here every event can be cancelled, though only the interact and click
 * events are.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
