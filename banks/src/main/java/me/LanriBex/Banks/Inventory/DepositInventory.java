/*
 * Builds and shows a three-row chest menu of deposit buttons for one player, opening it as soon as
 * the object is constructed. The title and item materials are read from the plugin configuration
 * on every call, so nothing is kept between openings. The middle row holds nine amounts from $1 to
 * $100M, each ten times the previous one. Slot 18 holds a Back arrow, and every other slot holds a
 * configurable background item.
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

public class DepositInventory {

    public DepositInventory(Player p){
        openInv(p);
    }

    public void openInv(Player p){

        FileConfiguration config = Main.getInstance().getConfig();

        Inventory inv;
        // One empty lore list is shared by every item, so the buttons carry only a display name.
        ArrayList<String> NoLore = new ArrayList<String>();
        // A size of 27 means three rows of nine, and '&' colour codes in the configured title are
        // converted to Minecraft colour codes.
        inv = Bukkit.createInventory(p, 27, ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Deposit.Title")));
        for (int i = 0; i < 27; i++) {
            // Slots 9 to 17 form the whole middle row, so config key SlotN lands in slot N+8; for
            // example, Slot1 goes to slot 9 and Slot9 to slot 17.
            if (i == 9){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot1")), ChatColor.GREEN + "Deposit $1",  NoLore, false,  inv, i);
            }else if (i == 10){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot2")), ChatColor.GREEN + "Deposit $10",  NoLore, false,  inv, i);
            }else if (i == 11){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot3")), ChatColor.GREEN + "Deposit $100",  NoLore, false,  inv, i);
            }else if (i == 12){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot4")), ChatColor.GREEN + "Deposit $1k",  NoLore, false,  inv, i);
            }else if (i == 13){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot5")), ChatColor.GREEN + "Deposit $10k",  NoLore, false,  inv, i);
            }else if (i == 14){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot6")), ChatColor.GREEN + "Deposit $100k",  NoLore, false,  inv, i);
            }else if (i == 15){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot7")), ChatColor.GREEN + "Deposit $1M",  NoLore, false,  inv, i);
            }else if (i == 16){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot8")), ChatColor.GREEN + "Deposit $10M",  NoLore, false,  inv, i);
            }else if (i == 17){
                Utils.createInvItem(Material.getMaterial(config.getString("Slot9")), ChatColor.GREEN + "Deposit $100M",  NoLore, false,  inv, i);
            }else if (i == 18){
                Utils.createInvItem(Material.ARROW, ChatColor.RED + "Back",  NoLore, false,  inv, i);
            }else{
                // The filler's name is a single space, so hovering over it shows no visible text.
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Deposit.Background")), " ", NoLore, config.getBoolean("Inventories.Deposit.BackgroundEnchanted"), inv, i);
            }
        }

        p.openInventory(inv);
    }

}
