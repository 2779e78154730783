package me.LanriBex.Banks.InvListeners;

import me.LanriBex.Banks.Inventory.DepositInventory;
import me.LanriBex.Banks.Inventory.WithdrawInventory;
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

/**
 * Click handler for the main bank menu: quick deposit, quick withdraw, the deposit and withdraw
 * submenus, interest, and close.
 */
public class MainInvListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		FileConfiguration config = Main.getInstance().getConfig();
		Player p = (Player) e.getWhoClicked();
		InventoryView inv = p.getOpenInventory();
		ItemStack item = e.getCurrentItem();
		Economy econ = Main.getEconomy();
		if (item == null) {
			return;
		}
		if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.Title")))) {
			// Quick items need both the material and the display name to match. These checks must
			// stay before the material-only checks below, or the submenus would catch them.
			if (item.getType() == Material.getMaterial(config.getString("Inventories.Main.QuickDepositItem")) && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.QuickDepositDisplayName")))) {
				e.setCancelled(true);
				// The whole wallet balance moves to the bank. With an empty wallet, the message
				// still reports 0.0.
				double amount = econ.getBalance(p);
				econ.withdrawPlayer(p, amount);
				Utils.addBalance(p, amount);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf(amount))));
				return;
			}
			if (item.getType() == Material.getMaterial(config.getString("Inventories.Main.QuickWithdrawItem")) && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.QuickWithdrawDisplayName")))) {
				e.setCancelled(true);
				// The whole bank balance moves to the wallet. The return value of removeBalance is
				// not read here, unlike in the withdraw menu.
				double amount = Utils.getBalance(p);
				econ.depositPlayer(p, amount);
				Utils.removeBalance(p, amount);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
				return;
			}
			// Deposit and Withdraw items match on material only. Any item of that material,
			// whatever its name, opens the submenu.
			if (item.getType() == Material.getMaterial(config.getString("Inventories.Main.DepositItem"))) {
				e.setCancelled(true);
				p.closeInventory();
				new DepositInventory(p);
				return;
			}
			if (item.getType() == Material.getMaterial(config.getString("Inventories.Main.WithdrawItem"))) {
				e.setCancelled(true);
				p.closeInventory();
				new WithdrawInventory(p);
				return;
			}
			if (item.getType() == Material.getMaterial(config.getString("Inventories.Main.InterestItem")) && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.InterestDisplayName")))) {
				e.setCancelled(true);
				// This runs the command as the clicking player. bank.interest is then checked
				// against that player, and interest is applied to every stored balance, not only
				// the clicker's.
				p.performCommand("bankinterest");
				return;
			}
			if (item.getType() == Material.ARROW) {
				e.setCancelled(true);
				p.closeInventory();
				return;
			}
			// Anything else clicked in this menu is cancelled.
			e.setCancelled(true);
		}
	}
}
