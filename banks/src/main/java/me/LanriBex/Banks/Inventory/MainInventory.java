/*
 * Builds and opens the 27-slot main bank menu for one player. Each button's slot, material, name,
 * lore and enchant flag come from the Inventories.Main config section. The ores and bank info lore
 * are extended with the player's ore counts from Utils and with the bank and Vault balances.
 * MainInvListener recognises this menu by its translated title and each button by material and
 * display name, so those config values must stay in step with it.
 */
package me.LanriBex.Banks.Inventory;

import java.util.ArrayList;
import java.util.List;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MainInventory {

    /**
     * Constructing the object is enough to open the menu, and callers such as the bank chest
     * listener only use new MainInventory(p).
     */
    public MainInventory(Player p){
        openInv(p);
    }

    public void openInv(Player p){
        FileConfiguration config = Main.getInstance().getConfig();
        // The title is colour-translated the same way the click listener translates it, because
        // that listener compares titles to tell this menu apart.
        Inventory inv = Bukkit.createInventory(p, 27, ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.Title")));

        int depositSlot = config.getInt("Inventories.Main.DepositSlot");
        String depositName = config.getString("Inventories.Main.DepositDisplayName");
        List<String> depositLore = config.getStringList("Inventories.Main.DepositLore");

        int withdrawSlot = config.getInt("Inventories.Main.WithdrawSlot");
        String withdrawName = config.getString("Inventories.Main.WithdrawDisplayName");
        List<String> withdrawLore = config.getStringList("Inventories.Main.WithdrawLore");

        int quickDepositSlot = config.getInt("Inventories.Main.QuickDepositSlot");
        String quickDepositName = config.getString("Inventories.Main.QuickDepositDisplayName");
        List<String> quickDepositLore = config.getStringList("Inventories.Main.QuickDepositLore");

        int quickWithdrawSlot = config.getInt("Inventories.Main.QuickWithdrawSlot");
        String quickWithdrawName = config.getString("Inventories.Main.QuickWithdrawDisplayName");
        List<String> quickWithdrawLore = config.getStringList("Inventories.Main.QuickWithdrawLore");

        int interestSlot = config.getInt("Inventories.Main.InterestSlot");
        String interestName = config.getString("Inventories.Main.InterestDisplayName");
        List<String> interestLore = config.getStringList("Inventories.Main.InterestLore");

        int oresSlot = config.getInt("Inventories.Main.OresSlot");
        String oresName = config.getString("Inventories.Main.OresDisplayName");
        List<String> oresLore = config.getStringList("Inventories.Main.OresLore");
        // The ore lines are appended after a blank spacer line to the list read from config, so
        // they always appear below the configured ores lore.
        oresLore.add(" ");
        oresLore.add("&eGold: " + Utils.getGold(p));
        oresLore.add("&fIron: " + Utils.getIron(p));
        oresLore.add("&2Emeralds: " + Utils.getEmeralds(p));
        oresLore.add("&bDiamonds: " + Utils.getDiamonds(p));

        // This empty lore list is shared by the close arrow and every background filler.
        List<String> noLore = new ArrayList<String>();

        int bankInfoSlot = config.getInt("Inventories.Main.BankInfoSlot");
        List<String> bankInfoLore = new ArrayList<String>();
        // Both balances are read once here, so the lore shows the values at the moment the menu
        // opens and does not update while it stays open.
        bankInfoLore.add("&eBank Balance: " + Utils.getBalance(p));
        bankInfoLore.add("&ePlayer Balance: " + Main.getEconomy().getBalance(p));

        // Each slot is filled once. The checks run in a fixed order and continue at the first
        // match, so when two configured slots coincide the earlier button wins. For example,
        // deposit and withdraw slots both set to 11 leave only deposit in slot 11.
        for(int i = 0; i < 27; i++){
            if(i == depositSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.DepositItem")), depositName, Utils.listTranslate(depositLore),
                        config.getBoolean("Inventories.Main.DepositEnchanted"), inv, depositSlot);
                continue;
            }
            if(i == withdrawSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.WithdrawItem")), withdrawName, Utils.listTranslate(withdrawLore),
                        config.getBoolean("Inventories.Main.WithdrawEnchanted"), inv, withdrawSlot);
                continue;
            }
            if(i == bankInfoSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.BankInfoItem")), "&aBank info", Utils.listTranslate(bankInfoLore),
                        config.getBoolean("Inventories.Main.BankInfoEnchanted"), inv, bankInfoSlot);
                continue;
            }
            if(i == quickDepositSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.QuickDepositItem")), quickDepositName, Utils.listTranslate(quickDepositLore),
                        config.getBoolean("Inventories.Main.QuickDepositEnchanted"), inv, quickDepositSlot);
                continue;
            }
            if(i == quickWithdrawSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.QuickWithdrawItem")), quickWithdrawName, Utils.listTranslate(quickWithdrawLore),
                        config.getBoolean("Inventories.Main.QuickWithdrawEnchanted"), inv, quickWithdrawSlot);
                continue;
            }
            if(i == oresSlot){
                // With OreBanks turned off, the ores slot gets background instead, so the ores
                // button cannot appear or be clicked.
                if(!config.getBoolean("OreBanks")){
                    Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.Background")), " ", noLore,
                            config.getBoolean("Inventories.Main.BackgroundEnchanted"), inv ,i);
                    continue;
                }
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.OresItem")), oresName, Utils.listTranslate(oresLore),
                        config.getBoolean("Inventories.Main.OresEnchanted"), inv, oresSlot);
                continue;
            }
            // Slot 18, the first slot of the bottom row, holds the close arrow unless an earlier
            // button is configured there. It is checked before the interest slot, and it borrows
            // its enchant flag from the bank info setting.
            if(i == 18){
                Utils.createInvItem(Material.ARROW, "&cClose", noLore, config.getBoolean("Inventories.Main.BankInfoEnchanted"), inv, i);
                continue;
            }
            if(i == interestSlot){
                // Players without banks.interest see background in place of the interest button.
                if(!p.hasPermission("banks.interest")){
                    Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.Background")), " ", noLore,
                            config.getBoolean("Inventories.Main.BackgroundEnchanted"), inv, i);
                    continue;
                }
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.InterestItem")), interestName, Utils.listTranslate(interestLore),
                        config.getBoolean("Inventories.Main.InterestEnchanted"), inv, i);
                continue;
            }
            Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.Background")), " ", noLore,
                    config.getBoolean("Inventories.Main.BackgroundEnchanted"), inv ,i);
        }
        p.openInventory(inv);
    }
}
