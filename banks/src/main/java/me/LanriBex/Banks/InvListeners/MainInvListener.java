/*
 * Routes clicks inside the main bank menu built by MainInventory to its actions. A click counts
 * only when the clicked item is non-null and the open view's title equals the configured main
 * title. Each button is recognised by matching both its configured material and its
 * colour-translated display name, in a fixed order, and the first match returns. The quick buttons
 * move a whole balance at once through Vault and Utils, while deposit, withdraw and ores close
 * this menu and open their own inventories.
 */
package me.LanriBex.Banks.InvListeners;

import me.LanriBex.Banks.Inventory.DepositInventory;
import me.LanriBex.Banks.Inventory.Ores.MainOresInventory;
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

public class MainInvListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e){
        FileConfiguration config = Main.getInstance().getConfig();

        Player p = (Player) e.getWhoClicked();
        InventoryView inv = p.getOpenInventory();
        ItemStack item = e.getCurrentItem();
        Economy econ = Main.getEconomy();

        // Clicks on empty slots give a null item and are ignored entirely, so they are not
        // cancelled.
        if(!(item == null)){

            if(!inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.Title")))) return;

            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.QuickDepositItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.QuickDepositDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                // The whole Vault balance is moved: it is withdrawn from the wallet and the same
                // amount is added to the bank. A wallet of 250.0 becomes 0.0, the bank rises by
                // 250.0, and the message shows 250.0.
                double amount = econ.getBalance(p);
                econ.withdrawPlayer(p, amount);
                Utils.addBalance(p, amount);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.DepositedMoney").replace("{amount}", String.valueOf((amount)))));
                return;
            }
            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.QuickWithdrawItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.QuickWithdrawDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                // This is the reverse of quick deposit: the full bank balance from Utils is paid
                // into the Vault wallet and then removed from the bank.
                double amount = Utils.getBalance(p);
                econ.depositPlayer(p, amount);
                Utils.removeBalance(p, amount);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.WithdrawedMoney").replace("{amount}", String.valueOf(amount))));
                return;
            }

            // Deposit and withdraw are checked after the quick buttons, so a quick button that
            // shares their material is still matched first.
            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.DepositItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.DepositDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                p.closeInventory();
                new DepositInventory(p);
                return;
            }
            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.WithdrawItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.WithdrawDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                p.closeInventory();
                new WithdrawInventory(p);
                return;
            }
            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.InterestItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.InterestDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                // The button runs the bankinterest command as the player, so that command's own
                // checks decide what happens.
                p.performCommand("bankinterest");
                return;
            }
            if(item.getType() == Material.getMaterial(config.getString("Inventories.Main.OresItem"))
                    && ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.OresDisplayName")).equals(item.getItemMeta().getDisplayName())){
                e.setCancelled(true);
                p.closeInventory();
                new MainOresInventory(p);
                return;
            }
            // The close button is matched by material alone, so any arrow clicked while this menu
            // is open closes it, including one in the player's own inventory.
            if(item.getType() == Material.ARROW){
                e.setCancelled(true);
                p.closeInventory();
                return;
            }
            // Every other click in this view is cancelled, so nothing can be taken or moved. That
            // covers background panes, the bank info item and the player's own items.
            e.setCancelled(true);
        }
    }
}
