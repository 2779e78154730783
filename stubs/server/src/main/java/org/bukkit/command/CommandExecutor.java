// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
