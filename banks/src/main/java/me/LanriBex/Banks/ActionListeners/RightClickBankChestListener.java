/*
 * Opens the bank menu when a player right-clicks while holding the configured bank chest item. The
 * held item must match both the material named by BankChest.Material and the colour-translated
 * BankChest.DisplayName before the action is even checked. A matching right-click builds and shows
 * a fresh MainInventory and then sends the OpenedBank message.
 */
package me.LanriBex.Banks.ActionListeners;

import me.LanriBex.Banks.Inventory.MainInventory;
import me.LanriBex.Banks.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RightClickBankChestListener implements Listener {

    @EventHandler
    public void onRightClick(PlayerInteractEvent e){
        Player p = e.getPlayer();
        FileConfiguration config = Main.getInstance().getConfig();
        Action action = e.getAction();

        if(p.getItemInHand() == null) return;

        ItemStack item = p.getItemInHand();

        if(!(item.getType() == Material.getMaterial(config.getString("BankChest.Material")))) return;

        if(!ChatColor.translateAlternateColorCodes('&', config.getString("BankChest.DisplayName")).equals(item.getItemMeta().getDisplayName())) return;

        if(!(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)) return;

        // Only block clicks are cancelled, which stops the held item from being placed and the
        // clicked block from reacting; air clicks go straight on to open the menu.
        if(action == Action.RIGHT_CLICK_BLOCK){
            e.setCancelled(true);
        }
        new MainInventory(p);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.OpenedBank")));
    }
}
