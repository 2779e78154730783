// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.command;

/**
 * What the plugin's executors are handed; here it carries nothing they read.
 */
public class Command {
}
