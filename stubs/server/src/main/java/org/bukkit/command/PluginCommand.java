// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.command;

/**
 * A command that a plugin declares in its plugin.yml.
 */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor commandExecutor) {
        executor = commandExecutor;
    }

    /**
     * An executor that answers false, or none, sends the sender the usage.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
