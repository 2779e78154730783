/*
 * Takes a configured percentage from a dying player's Vault wallet and from their bank balance in
 * Utils. Each part has its own config flag and its own skipping permission, and each tells the
 * player the amount lost.
 */
package me.LanriBex.Banks.Death;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class OnDeathListener implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Economy econ = Main.getEconomy();
		FileConfiguration config = Main.getInstance().getConfig();
		// banks.ignoredeath.player keeps only the wallet; the bank section below still applies.
		if (config.getBoolean("Death.LosePlayerMoneyOnDeath") && !p.hasPermission("banks.ignoredeath.player")) {
			double currentMoney = econ.getBalance(p);
			// LosePlayerAmount is a percentage: with 250 in the wallet and a value of 10, 25.0 is
			// withdrawn and {amount} shows 25.0.
			double percentage = config.getDouble("Death.LosePlayerAmount") / 100;
			double lost = currentMoney * percentage;
			econ.withdrawPlayer(p, lost);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Death.LosePlayerMessage").replace("{amount}", String.valueOf(lost))));
		}
		// This flag comes from the top-level key LoseBankMoneyOnDeath, while its amount and
		// message come from the Death section.
		if (config.getBoolean("LoseBankMoneyOnDeath")) {
			// The early return ends the handler, which acts as a skip because nothing follows the
			// bank section.
			if (p.hasPermission("banks.ignoredeath.bank")) {
				return;
			}
			double currentMoney = Utils.getBalance(p);
			double percentage = config.getDouble("Death.LoseBankAmount") / 100;
			double lost = currentMoney * percentage;
			Utils.removeBalance(p, lost);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Death.LoseBankMessage").replace("{amount}", String.valueOf(lost))));
		}
	}

}
