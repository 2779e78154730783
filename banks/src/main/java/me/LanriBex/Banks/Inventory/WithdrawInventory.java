/*
 * Builds and shows the withdrawal counterpart of the deposit menu, a 27-slot menu opened for the
 * player on construction. It has nine withdraw amounts in the middle row, a Back arrow in slot 18
 * and a configurable background everywhere else.
 */
package me.LanriBex.Banks.Inventory;

import java.util.ArrayList;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class WithdrawInventory {

    /**
     * No fields are stored, so creating the object only serves to open the menu.
     */
    public WithdrawInventory(Player p){
        openInv(p);
    }

    public void openInv(Player p){

        FileConfiguration config = Main.getInstance().getConfig();

        Inventory inv;
        // The same empty lore list is reused for all 27 items.
        ArrayList<String> NoLore = new ArrayList<String>();
        // The title comes from Inventories.Withdraw.Title, with its '&' codes translated into
        // colour codes.
        inv = Bukkit.createInventory(p, 27, ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Withdraw.Title")));
        for (int i = 0; i < 27; i++) {
            // Amount materials use the same Slot1 to Slot9 keys as the deposit menu, so both menus
            // show the same item for a given amount. Key SlotN goes to slot N+8; for example,
            // Slot5 goes to slot 13, the $10k button.
            if (i == 9){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot1")), ChatColor.GREEN + "Withdraw $1",  NoLore, false,  inv, i);
            }else if (i == 10){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot2")), ChatColor.GREEN + "Withdraw $10",  NoLore, false,  inv, i);
            }else if (i == 11){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot3")), ChatColor.GREEN + "Withdraw $100",  NoLore, false,  inv, i);
            }else if (i == 12){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot4")), ChatColor.GREEN + "Withdraw $1k",  NoLore, false,  inv, i);
            }else if (i == 13){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot5")), ChatColor.GREEN + "Withdraw $10k",  NoLore, false,  inv, i);
            }else if (i == 14){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot6")), ChatColor.GREEN + "Withdraw $100k",  NoLore, false,  inv, i);
            }else if (i == 15){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot7")), ChatColor.GREEN + "Withdraw $1M",  NoLore, false,  inv, i);
            }else if (i == 16){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot8")), ChatColor.GREEN + "Withdraw $10M",  NoLore, false,  inv, i);
            }else if (i == 17){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot9")), ChatColor.GREEN + "Withdraw $100M",  NoLore, false,  inv, i);
            }else if (i == 18){
                // The Back item is fixed to an arrow rather than read from the configuration,
                // unlike the other items here.
                Utils.createInvItem(Material.ARROW, ChatColor.RED + "Back",  NoLore, false,  inv, i);
            }else{
                // The background material and enchanted flag come from the Withdraw keys, separate
                // from the deposit menu's settings.
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Withdraw.Background")), " ", NoLore, config.getBoolean("Inventories.Withdraw.BackgroundEnchanted"), inv, i);
            }
        }

        p.openInventory(inv);
    }

}
