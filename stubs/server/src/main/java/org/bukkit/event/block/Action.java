// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
