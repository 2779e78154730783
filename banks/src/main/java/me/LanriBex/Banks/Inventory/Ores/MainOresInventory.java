/*
 * Builds and opens the 27-slot ores menu. Slot 10 holds a gold ingot, slot 12 an iron ingot, slot
 * 14 an emerald and slot 16 a diamond, each with its display name, lore and enchanted flag taken
 * from config. Slot 18 holds a Close arrow, and every other slot holds the configured background
 * item. Clicking Back in the deposit and withdraw menu returns here.
 */
package me.LanriBex.Banks.Inventory.Ores;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MainOresInventory {

    /**
     * Constructing the object opens the menu at once, and the instance keeps no state.
     */
    public MainOresInventory(Player p) {
        openInv(p);
    }

    /**
     * The config is read on each call, so edits to titles, names or lore show the next time the
     * menu is opened.
     */
    public void openInv(Player p) {

        //Creating Needed Config Sections
        FileConfiguration config = Main.getInstance().getConfig();

        //Creating inventory to be opened
        Inventory inv = Bukkit.createInventory(p, 27,
                ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Ores.Main.Title")));

        //Runs/Creates items for the inventory
        for (int i = 0; i < 27; i++) {
                //Gold
                if (i == 10) {
                    // The display name goes through & colour translation here, and the lore goes
                    // through Utils.listTranslate, so config values for both can use & codes.
                    Utils.createInvItem(Material.GOLD_INGOT, ChatColor.translateAlternateColorCodes('&',
                            config.getString("Inventories.Ores.Main.GoldDisplayName")),
                            Utils.listTranslate(config.getStringList("Inventories.Ores.Main.GoldLore")),
                            config.getBoolean("Inventories.Ores.Main.GoldEnchanted"),inv,i);
                    //Iron
                } else if (i == 12) {
                    Utils.createInvItem(Material.IRON_INGOT, ChatColor.translateAlternateColorCodes('&',
                            config.getString("Inventories.Ores.Main.IronDisplayName")),
                            Utils.listTranslate(config.getStringList("Inventories.Ores.Main.IronLore")),
                            config.getBoolean("Inventories.Ores.Main.IronEnchanted"),inv,i);
                }else if (i == 14) {
                    Utils.createInvItem(Material.EMERALD, ChatColor.translateAlternateColorCodes('&',
                            config.getString("Inventories.Ores.Main.EmeraldDisplayName")),
                            Utils.listTranslate(config.getStringList("Inventories.Ores.Main.EmeraldLore")),
                            config.getBoolean("Inventories.Ores.Main.EmeraldEnchanted"),inv,i);
                }else if (i == 16) {
                    Utils.createInvItem(Material.DIAMOND, ChatColor.translateAlternateColorCodes('&',
                            config.getString("Inventories.Ores.Main.DiamondDisplayName")),
                            Utils.listTranslate(config.getStringList("Inventories.Ores.Main.DiamondLore")),
                            config.getBoolean("Inventories.Ores.Main.DiamondEnchanted"),inv,i);
                    //Close
                } else if(i == 18){
                    // Unlike the ore items, this name, its empty lore and its unenchanted state
                    // are fixed in code rather than read from config.
                    Utils.createInvItem(Material.ARROW,"&cClose",Utils.noLore,false,inv,i);
                    //Gives rest of inventory background
                }else{
                    // Material.getMaterial returns null when the configured background name
                    // matches no material, and that null is passed on to Utils.createInvItem.
                    Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Ores.Main.Background")),
                            " ", Utils.noLore, config.getBoolean("Inventories.Ores.Main.BackgroundEnchanted"),inv,i);
                }
            }

        //Opens inventory
        p.openInventory(inv);
    }
}
