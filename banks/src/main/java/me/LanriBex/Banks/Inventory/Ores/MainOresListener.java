/*
 * Handles clicks in the ores bank menu, recognised by its title. Gold, iron, emerald and diamond
 * each close the menu and build a DepositWithdrawOresInventory for that material. An arrow goes
 * back to MainInventory, and clicks on any other item are only cancelled.
 */
package me.LanriBex.Banks.Inventory.Ores;

import me.LanriBex.Banks.Inventory.MainInventory;
import me.LanriBex.Banks.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class MainOresListener implements Listener {
    
    @EventHandler
    public void onClick(final InventoryClickEvent e) {
	final FileConfiguration config = Main.getInstance().getConfig();
	final Player p = (Player) e.getWhoClicked();
	final InventoryView inv = e.getView();
	final ItemStack item = e.getCurrentItem();
	
	// Empty-slot clicks return here before the title check, so they are never cancelled.
	if (item == null) { return; }
	
	// '&' codes in the configured title are translated first, so a config value like "&6Ores"
	// matches the coloured title the player sees.
	if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Ores.Main.Title")))) {
	    if (item.getType() == Material.GOLD_INGOT) {
		// The click is cancelled before closing so the ingot stays in the menu instead of moving
		// to the player.
		e.setCancelled(true);
		p.closeInventory();
		new DepositWithdrawOresInventory(p, Material.GOLD_INGOT);
	    } else if (item.getType() == Material.IRON_INGOT) {
		e.setCancelled(true);
		p.closeInventory();
		new DepositWithdrawOresInventory(p, Material.IRON_INGOT);
	    } else if (item.getType() == Material.EMERALD) {
		e.setCancelled(true);
		p.closeInventory();
		new DepositWithdrawOresInventory(p, Material.EMERALD);
	    } else if (item.getType() == Material.DIAMOND) {
		e.setCancelled(true);
		p.closeInventory();
		new DepositWithdrawOresInventory(p, Material.DIAMOND);
	    } else if (item.getType() == Material.ARROW) {
		e.setCancelled(true);
		p.closeInventory();
		new MainInventory(p);
	    } else {
		// Any other item in this menu, such as filler, is cancelled so it cannot be taken.
		e.setCancelled(true);
	    }
	}
    }
}
