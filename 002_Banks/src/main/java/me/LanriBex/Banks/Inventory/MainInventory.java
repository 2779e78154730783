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

/**
 * Builds and opens the 27-slot main bank menu, with each button's slot, item, name, lore and glow
 * taken from config.
 */
public class MainInventory {

    public MainInventory(Player p){
        openInv(p);
    }

    public void openInv(Player p){

        FileConfiguration config = Main.getInstance().getConfig();

        Inventory inv;
        inv = Bukkit.createInventory(p, 27, ChatColor.translateAlternateColorCodes('&', config.getString("Inventories.Main.Title")));
        int depositSlot = config.getInt("Inventories.Main.DepositSlot");
        String depositDisplayName = config.getString("Inventories.Main.DepositDisplayName");
        List<String> depositLore = config.getStringList("Inventories.Main.DepositLore");

        int withdrawSlot = config.getInt("Inventories.Main.WithdrawSlot");
        String withdrawDisplayName = config.getString("Inventories.Main.WithdrawDisplayName");
        List<String> withdrawLore = config.getStringList("Inventories.Main.WithdrawLore");

        int quickDepositSlot = config.getInt("Inventories.Main.QuickDepositSlot");
        String quickDepositDisplayName = config.getString("Inventories.Main.QuickDepositDisplayName");
        List<String> quickDepositLore = config.getStringList("Inventories.Main.QuickDepositLore");

        int quickWithdrawSlot = config.getInt("Inventories.Main.QuickWithdrawSlot");
        String quickWithdrawDisplayName = config.getString("Inventories.Main.QuickWithdrawDisplayName");
        List<String> quickWithdrawLore = config.getStringList("Inventories.Main.QuickWithdrawLore");

        int InterestSlot = config.getInt("Inventories.Main.InterestSlot");
        String InterestDisplayName = config.getString("Inventories.Main.InterestDisplayName");
        List<String> InterestLore = config.getStringList("Inventories.Main.InterestLore");

        List<String> NoLore = new ArrayList<String>();

        // The bank info name is fixed rather than configurable; its lore shows the two balances
        // instead.
        int bankInfoSlot = config.getInt("Inventories.Main.BankInfoSlot");
        List<String> bankInfoLore = new ArrayList<String>();
        // Both balances are read once, when the menu opens, so the lore does not change while the
        // menu stays open.
        bankInfoLore.add("&eBank Balance: " + Utils.getBalance(p));
        bankInfoLore.add("&ePlayer Balance: " + Main.getEconomy().getBalance(p));

        // The else-if order decides which button wins when two configured slots coincide: deposit,
        // withdraw, bank info, quick deposit, quick withdraw, the fixed Close at 18, then
        // interest. A slot configured outside 0-26 never matches, so that button does not appear.
        for (int i = 0; i < 27; i++) {
            if (i == depositSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.DepositItem")), depositDisplayName, Utils.listTranslate(depositLore), config.getBoolean("Inventories.Main.DepositEnchanted"),  inv, depositSlot);
            }else if (i == withdrawSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.WithdrawItem")), withdrawDisplayName, Utils.listTranslate(withdrawLore), config.getBoolean("Inventories.Main.WithdrawEnchanted"),  inv, withdrawSlot);
            }else if (i == bankInfoSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.BankInfoItem")), "&aBank info", Utils.listTranslate(bankInfoLore), config.getBoolean("Inventories.Main.BankInfoEnchanted"),  inv, bankInfoSlot);
            }else if (i == quickDepositSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.QuickDepositItem")), quickDepositDisplayName, Utils.listTranslate(quickDepositLore), config.getBoolean("Inventories.Main.QuickDepositEnchanted"),  inv, quickDepositSlot);
            }else if (i == quickWithdrawSlot){
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.QuickWithdrawItem")), quickWithdrawDisplayName, Utils.listTranslate(quickWithdrawLore), config.getBoolean("Inventories.Main.QuickWithdrawEnchanted"),  inv, quickWithdrawSlot);
            }else if (i == 18){
                // Close takes slot 18 unless an earlier button is configured there, and an
                // interest slot of 18 is never reached. Its glow follows the BankInfoEnchanted
                // setting.
                Utils.createInvItem(Material.ARROW, "&cClose",  NoLore, config.getBoolean("Inventories.Main.BankInfoEnchanted"),  inv, i);
            }else if (i == InterestSlot){
                // Players without banks.interest get the plain background here, so the slot looks
                // like any other filler.
                if (p.hasPermission("banks.interest")){
                    Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.InterestItem")), InterestDisplayName, Utils.listTranslate(InterestLore), config.getBoolean("Inventories.Main.InterestEnchanted"),  inv, i);
                }else{
                    Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.Background")), " ", NoLore, config.getBoolean("Inventories.Main.BackgroundEnchanted"), inv, i);
                }
            }else{
                Utils.createInvItem(Material.getMaterial(config.getString("Inventories.Main.Background")), " ", NoLore, config.getBoolean("Inventories.Main.BackgroundEnchanted"), inv, i);
            }
        }

        p.openInventory(inv);
    }

}
