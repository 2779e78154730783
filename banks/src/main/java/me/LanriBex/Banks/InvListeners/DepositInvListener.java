/*
 * Handles clicks in the deposit menu, moving fixed sums from the player's Vault wallet into their
 * bank balance in Utils. A click counts only when the open view's title equals the configured
 * deposit title after colour-code translation. The clicked item's type is matched against
 * materials named by config keys Slot1 to Slot9, paying powers of ten from 1 to 100000000, and an
 * arrow reopens the main menu. Every click on an item in that menu is cancelled, so buttons cannot
 * be taken out.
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

public class DepositInvListener implements Listener {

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
		// Titles are compared as translated text, so the configured title with & codes must render
		// exactly as the menu's title.
		if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Deposit.Title")))) {
			// Material.getMaterial returns null for an unknown name, which no item type equals, so
			// a misnamed slot key never matches. Branches are tested in order, so if two slot keys
			// name the same material the lower slot's amount wins.
			if (item.getType() == Material.getMaterial(config.getString("Slot1"))) {
				double amount = 1;
				// Cancelling first keeps the button in the menu whether or not the deposit
				// succeeds.
				e.setCancelled(true);
				// The check is against the Vault wallet: with 5 in the wallet, Slot1 succeeds and
				// Slot2 sends NotEnoughMoney.
				if (econ.getBalance(p) >= amount) {
					// The bank is credited before the wallet is debited, by the same amount.
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					// {amount} is filled from String.valueOf of a double, so this message shows
					// 1.0 rather than 1.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot2"))) {
				double amount = 10;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot3"))) {
				double amount = 100;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot4"))) {
				double amount = 1000;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot5"))) {
				double amount = 10000;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot6"))) {
				double amount = 100000;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot7"))) {
				double amount = 1000000;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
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
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NotEnoughMoney")));
				}
			}
			else if (item.getType() == Material.getMaterial(config.getString("Slot9"))) {
				double amount = 100000000;
				e.setCancelled(true);
				if (econ.getBalance(p) >= amount) {
					Utils.addBalance(p, amount);
					econ.withdrawPlayer(p, amount);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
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
