/*
 * Handles clicks in the withdraw menu, moving fixed sums from the player's bank balance in Utils
 * back into their Vault wallet. It recognises the menu by its translated configured title and
 * matches the clicked item's type against materials named by Slot1 to Slot9, paying powers of ten
 * from 1 to 100000000, with an arrow returning to the main menu. Each button checks the bank
 * balance, removes the sum from the bank and only then credits the wallet. Every click on an item
 * in this menu is cancelled.
 */
package me.LanriBex.Banks.InvListeners;

import me.LanriBex.Banks.Inventory.MainInventory;
import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class WithdrawInvListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Economy econ = Main.getEconomy();
		FileConfiguration config = Main.getInstance().getConfig();
		// getWhoClicked returns a HumanEntity, cast to Player for the Vault and message calls.
		Player p = (Player) e.getWhoClicked();
		InventoryView inv = p.getOpenInventory();
		ItemStack item = e.getCurrentItem();
		// A click on an empty slot gives no item and leaves before any cancellation.
		if (item == null) {
			return;
		}
		// Titles are compared as translated text, so the configured withdraw title must render
		// exactly as the menu's title.
		if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Withdraw.Title")))) {
			// Material.getMaterial returns null for an unknown name, which no item type equals, so
			// a misnamed slot key never matches. Branches are tested in order, so if two slot keys
			// name one material the lower slot's amount wins.
			if (item.getType() == Material.getMaterial(config.getString("Slot1"))) {
				double amount = 1;
				// Cancelling first keeps the button in the menu whatever the outcome.
				e.setCancelled(true);
				// The check uses the bank balance: with 50 banked, Slot2 (10) passes and Slot3
				// (100) sends NotEnoughMoney.
				if (Utils.getBalance(p) >= amount) {
					// removeBalance reports success as a boolean. On false, a line goes to
					// standard output and the handler returns with the click cancelled, no wallet
					// credit and no message to the player.
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					// Because the wallet is credited only after the bank removal succeeded, a
					// failed removal never adds money.
					econ.depositPlayer(p, amount);
					// The message key is WithdrawedMoney, and {amount} shows the double form, such
					// as 1.0.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot2"))) {
				double amount = 10;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot3"))) {
				double amount = 100;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot4"))) {
				double amount = 1000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot5"))) {
				double amount = 10000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot6"))) {
				double amount = 100000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot7"))) {
				double amount = 1000000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot8"))) {
				// From this amount up, String.valueOf gives scientific form, so the message shows
				// 1.0E7, and 1.0E8 for Slot9.
				double amount = 10000000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot9"))) {
				double amount = 100000000;
				e.setCancelled(true);
				if (Utils.getBalance(p) >= amount) {
					if (!Utils.removeBalance(p, amount)) {
						System.out.println("[BANKS] *BUG* PLEASE CONTACT DEVELOPER FOR HELP");
						return;
					}
					econ.depositPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.ARROW) {
				e.setCancelled(true);
				// The current view is closed before MainInventory is built for the player.
				p.closeInventory();
				new MainInventory(p);
			}
			else {
				// Any other item in this menu is still cancelled so it cannot be moved.
				e.setCancelled(true);
			}
		}
	}

}
