/*
 * Adds a configured percentage of interest to every stored bank balance when the bankinterest
 * command runs, then broadcasts a configured message. The constructor binds this executor to that
 * command, and balances are read and credited through Utils by UUID string key.
 */
package me.LanriBex.Banks.Commands;

import java.util.UUID;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class InterestCommand implements CommandExecutor {

	public InterestCommand(Main main) {
		main.getCommand("bankinterest").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("bankinterest")) {
			if (!sender.hasPermission("banks.interest")) {
				FileConfiguration config = Main.getInstance().getConfig();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NoPermission")));
				return true;
			}
			FileConfiguration config = Main.getInstance().getConfig();
			// Each key of Utils.bankBal is parsed with UUID.fromString, which throws
			// IllegalArgumentException for a key that is not a valid UUID string.
			Utils.bankBal.forEach((p, bankAmount) -> {
				Player plr = Bukkit.getPlayer(UUID.fromString(p));
				// With OnlinePlayersOnly set, only players Bukkit currently finds online are
				// credited; otherwise every entry is.
				if (config.getBoolean("Interest.OnlinePlayersOnly")) {
					if (plr != null) {
						if (Utils.getStrBankBal(p) != 0) {
							// The config value is a percentage: 5 becomes 0.05, so a balance of
							// 200 gains 10 and becomes 210, while zero balances are skipped.
							double percentage = config.getDouble("Interest.InterestPercentage") / 100;
							double amount = Utils.getStrBankBal(p) * percentage;
							Utils.addStrBankBal(p, amount);
						}
					}
				}
				else {
					if (Utils.getStrBankBal(p) != 0) {
						double percentage = config.getDouble("Interest.InterestPercentage") / 100;
						double amount = Utils.getStrBankBal(p) * percentage;
						Utils.addStrBankBal(p, amount);
					}
				}
			});
			// The broadcast is sent even when no balance changed.
			Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Interest.Broadcast")));
			return true;
		}
		return false;
	}
}
