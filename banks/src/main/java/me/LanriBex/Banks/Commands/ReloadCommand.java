/*
 * Reloads the plugin's configuration when a sender holding banks.reload runs /banksreload, then
 * replies with the ReloadedPlugin message. Senders without the permission get the NoPermission
 * message instead.
 */
package me.LanriBex.Banks.Commands;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Handles /banksreload, guarded by the banks.reload permission.
 */
public class ReloadCommand implements CommandExecutor {

	public ReloadCommand(Main main) {
		// The command must be declared for this plugin, or getCommand returns null and this call
		// throws.
		main.getCommand("banksreload").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("banksreload")) {
			if (!sender.hasPermission("banks.reload")) {
				FileConfiguration config = Main.getInstance().getConfig();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NoPermission")));
				// Returning true marks the command as handled, so Bukkit shows no usage text.
				return true;
			}
			// The reply text comes from the config instance fetched before Utils.reloadConfig runs.
			FileConfiguration config = Main.getInstance().getConfig();
			Utils.reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReloadedPlugin")));
			return true;
		}
		return false;
	}

}
