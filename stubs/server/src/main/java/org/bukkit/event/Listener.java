// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.event;

public interface Listener {
}
