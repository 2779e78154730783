/*
 * Builds and opens the 45-slot deposit and withdraw menu for a single material, which is the `mat`
 * argument. Slots 10 to 16 hold Deposit stacks of that material sized 1, 8, 16, 32, 48, 56 and 64.
 * Slots 28 to 34 hold the same sizes as Withdraw stacks, slot 36 holds a Back arrow, and every
 * other slot holds the configured background item. The stack size is what carries meaning: the
 * click listener reads the clicked stack's type and amount to decide how much to move, and it
 * finds this menu by comparing its title.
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

public class DepositWithdrawOresInventory {

    /**
     * Constructing the object opens the menu straight away. The instance keeps no state, so
     * nothing needs to hold on to it.
     */
    public DepositWithdrawOresInventory(Player p, Material mat) {
        openInv(p,mat);
    }

    /**
     * The config is read again on every call, so title and background edits take effect the next
     * time the menu opens. The title comes from the same key that the listener compares against,
     * after the same & colour translation, so the two must stay in step.
     */
    public void openInv(Player p, Material mat) {

        //Creating Needed Config Sections
        FileConfiguration config = Main.getInstance().getConfig();

        //Creating inventory to be opened
        Inventory inv = Bukkit.createInventory(p,45,ChatColor.translateAlternateColorCodes('&',
                config.getString("Inventories.Ores.DepositAndWithdrawInv.Title")));

        //Runs/Creates items for the inventory
        for(int i = 0; i < 45; i++){
            //Deposit and withdraw amounts
            if(i==10) {
                // Slot index and stack amount are paired. Slots 10 to 16 carry 1, 8, 16, 32, 48,
                // 56 and 64 of mat, so a click on slot 13 deposits 32.
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 1", 1,inv,i);
            }else if(i==11){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 8", 8,inv,i);
            }else if(i==12){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 16", 16,inv,i);
            }else if(i==13){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 32", 32,inv,i);
            }else if(i==14){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 48", 48,inv,i);
            }else if(i==15){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 56", 56,inv,i);
            }else if(i==16){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Deposit 64", 64,inv,i);
            }else if(i==28){
                // The withdraw row sits two rows of nine below the deposit row. Slot 28 therefore
                // pairs with slot 10, and slot 34 with slot 16.
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 1", 1,inv,i);
            }else if(i==29){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 8", 8,inv,i);
            }else if(i==30){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 16", 16,inv,i);
            }else if(i==31){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 32", 32,inv,i);
            }else if(i==32){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 48", 48,inv,i);
            }else if(i==33){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 56", 56,inv,i);
            }else if(i==34){
                Utils.createInvItemAmount(mat, ChatColor.GREEN + "Withdraw 64", 64,inv,i);
            }//Back button
            else if(i==36){
                // Slot 36 is the first slot of the fifth row. A click on it reopens the main ores
                // menu.
                Utils.createInvItemAmount(Material.ARROW, ChatColor.RED + "Back",1,inv,i);
                //Gives rest of inventory background
            }else{
                // Material.getMaterial returns null for a configured name that matches no
                // material, and that null is what gets passed to Utils.createInvItem.
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Ores.DepositAndWithdrawInv.Background")),
                        " ", Utils.noLore, config.getBoolean("Inventories.Ores.DepositAndWithdrawInv.BackgroundEnchanted"),inv,i);
            }
        }

        //Opens inventory
        p.openInventory(inv);
    }
}
