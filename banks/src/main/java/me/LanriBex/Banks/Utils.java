/*
 * Keeps each player's bank money and four ore counts in memory in static maps keyed by the
 * player's UUID string, and offers item-building helpers for the bank menus. Main fills the maps
 * from data.yml and saves them back, while the get, set, add and remove methods read and change
 * them through getID. The int getters and every add and remove method unbox the stored value, so
 * the player must already have an entry in that map or a NullPointerException follows. Remove
 * methods subtract only when the balance covers the amount and report success by their return
 * value, except that money may go negative when debt is enabled.
 */
package me.LanriBex.Banks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

    /**
     * Read once when this class first initializes, which needs Main's instance and config to exist
     * already; reloadConfig below does not change it.
     */
    private static boolean debt = Main.getInstance().getConfig().getBoolean("DebtEnabled");
    /**
     * Maps a player UUID string to a money balance; Main loads and saves it.
     */
    public static HashMap<String, Double> bankBal = new HashMap<>();

    /**
     * Ore counts per player UUID, stored in data.yml as data.<uuid>.diamondBalance and the
     * matching keys for the other ores.
     */
    public static HashMap<String, Integer> diamondBal = new HashMap<>();
    public static HashMap<String, Integer> emeraldBal = new HashMap<>();
    public static HashMap<String, Integer> ironBal = new HashMap<>();
    public static HashMap<String, Integer> goldBal = new HashMap<>();

    public static List<String> noLore = new ArrayList<>();

    ///////////////////////////
    //   ORE BALANCE
    ///////////////////////////


    public static int getDiamonds(Player p){
        // Unboxing the Integer to int throws when the player has no entry.
        return diamondBal.get(getID(p));
    }
    public static int getEmeralds(Player p){
        return emeraldBal.get(getID(p));
    }
    public static int getIron(Player p){
        return ironBal.get(getID(p));
    }
    public static int getGold(Player p){
        return goldBal.get(getID(p));
    }

    /**
     * put creates the entry when it is absent, so the set methods work for new players, unlike the
     * add methods.
     */
    public static void setDiamonds(Player p, int amount){
        diamondBal.put(getID(p), amount);
    }
    public static void setEmeralds(Player p, int amount){ emeraldBal.put(getID(p), amount); }
    public static void setIron(Player p, int amount){
        ironBal.put(getID(p), amount);
    }
    public static void setGold(Player p, int amount){
        goldBal.put(getID(p), amount);
    }

    public static void addDiamonds(Player p, int amount){
        // Reads and then writes under the same key; a missing entry makes the addition fail on
        // unboxing.
        diamondBal.put(getID(p), diamondBal.get(getID(p)) + amount);
    }
    public static void addEmeralds(Player p, int amount){ emeraldBal.put(getID(p), emeraldBal.get(getID(p)) + amount); }
    public static void addIron(Player p, int amount){
        ironBal.put(getID(p), ironBal.get(getID(p)) + amount);
    }
    public static void addGold(Player p, int amount){
        goldBal.put(getID(p), goldBal.get(getID(p)) + amount);
    }

    public static boolean removeDiamonds(Player p, int amount){
        // Subtracts and returns true when the amount is at most the balance; otherwise it leaves
        // the balance unchanged and returns false. With 10 diamonds, removing 10 leaves 0 and
        // removing 11 returns false.
        if(!(amount > diamondBal.get(getID(p)))) {
            if(amount <= diamondBal.get(getID(p)) || amount <= diamondBal.get(getID(p))) {
                diamondBal.put(getID(p), diamondBal.get(getID(p)) - amount);
                return true;
            }
        } else
            if (amount > diamondBal.get(getID(p))) {
                return false;
            }
        System.out.println("Error");
        return false;
    }
    public static boolean removeEmeralds(Player p, int amount){
        // Same rule as removeDiamonds, applied to emeralds.
        if(!(amount > emeraldBal.get(getID(p)))) {
            if(amount <= emeraldBal.get(getID(p)) || amount <= emeraldBal.get(getID(p))) {
                emeraldBal.put(getID(p), emeraldBal.get(getID(p)) - amount);
                return true;
            }
        } else
            if (amount > emeraldBal.get(getID(p))) {
                return false;
            }
        System.out.println("Error");
        return false;
    }
    public static boolean removeIron(Player p, int amount){
        // Same rule as removeDiamonds, applied to iron.
        if(!(amount > ironBal.get(getID(p)))) {
            if(amount <= ironBal.get(getID(p)) || amount <= ironBal.get(getID(p))) {
                ironBal.put(getID(p), ironBal.get(getID(p)) - amount);
                return true;
            }
        } else
            if (amount > ironBal.get(getID(p))) {
                return false;
            }
        System.out.println("Error");
        return false;
    }
    public static boolean removeGold(Player p, int amount){
        // Same rule as removeDiamonds, applied to gold.
        if(!(amount > goldBal.get(getID(p)))) {
            if(amount <= goldBal.get(getID(p)) || amount <= goldBal.get(getID(p))) {
                goldBal.put(getID(p), goldBal.get(getID(p)) - amount);
                return true;
            }
        } else
            if (amount > goldBal.get(getID(p))) {
                return false;
            }
        System.out.println("Error");
        return false;
    }


    ///////////////////////////
    //   BANK BALANCE
    ///////////////////////////

    public static Double getBalance(Player p){
        // Returns the boxed Double, so an unknown player gives null rather than an exception.
        return bankBal.get(getID(p));
    }

    public static void addBalance(Player p, double amount){
        bankBal.put(getID(p), bankBal.get(getID(p)) + amount);
    }

    public static void setBalance(Player p, double amount){
        bankBal.put(getID(p), amount);
    }

    public static boolean removeBalance(Player p, double amount){
        // With DebtEnabled the subtraction always happens: a balance of 50 minus 80 becomes -30,
        // and the method returns true.
        if (debt) {
            bankBal.put(getID(p), bankBal.get(getID(p)) - amount);
            return true;
        }
        // Without debt, a balance of 50 and an amount of 80 returns false and leaves 50; an amount
        // of 50 leaves 0.
        if(!(amount > bankBal.get(getID(p)))) {
            if(amount <= bankBal.get(getID(p)) || amount <= bankBal.get(getID(p))) {
                bankBal.put(getID(p), bankBal.get(getID(p)) - amount);
                return true;
            }
        } else
            if (amount > bankBal.get(getID(p))) {
                return false;
            }
        return false;
    }

    ///////////////////////////
    //BANK BALANCE BUT STRING
    ///////////////////////////

    public static Double getStrBankBal(String p){
        // Takes the map key directly instead of a Player; for a player that key is the UUID string
        // getID produces.
        return bankBal.get(p);
    }

    public static void addStrBankBal(String p, Double amount){
        // Unboxing fails when the key has no balance yet.
        bankBal.put(p, bankBal.get(p) + amount);
    }


    ///////////////////////////
    //   SIMPLE METHODS
    ///////////////////////////

       public static String getID(Player p) {
        // The UUID string is the key for every balance map and for the player sections in
        // data.yml.
        return p.getUniqueId().toString();
    }

    /**
     * How many of the item the inventory can still take: what its like stacks lack of a full
     * stack, and a full stack for each empty slot.
     */
    public static int roomFor(PlayerInventory inv, ItemStack item) {
        int room = 0;
        // Storage contents cover the main inventory slots and leave out armor and off-hand.
        // Example with a 64-stack item: one slot holding 40 similar items plus two empty slots
        // gives 24 + 64 + 64 = 152.
        for (ItemStack stack : inv.getStorageContents()) {
            if (stack == null) {
                room += item.getMaxStackSize();
            } else if (stack.isSimilar(item)) {
                room += item.getMaxStackSize() - stack.getAmount();
            }
        }
        return room;
    }

    public static List<String> listTranslate(List<String> list) {
        List<String> converted = new ArrayList<>();
        for(String string : list) {
            converted.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        return converted;
    }

    public static ItemStack createItemStack(Material mat, String displayName, List<String> lore, boolean enchanted) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        lore = listTranslate(lore);
        meta.setLore(lore);
        if (enchanted) {
            // Unbreaking 1 is added past level limits and then hidden, so the item looks enchanted
            // without showing an enchant line.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        return item;
    }

    public static void createInvItem(Material mat, String displayName, List<String> lore, boolean enchanted, Inventory inv, int slot) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        // The lore is set as given, without the colour translation that createItemStack applies.
        meta.setLore(lore);
        if (enchanted){
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }
    public static void reloadConfig(){
        // Reloads config.yml into Main's configuration; the debt flag cached above keeps its old
        // value.
        Main.getInstance().reloadConfig();
    }

    public static void createInvItemAmount(Material mat, String displayName, int amount, Inventory inv, int slot){
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        // The display name is used as given, with no '&' colour translation.
        meta.setDisplayName(displayName);
        item.setAmount(amount);
        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }


    public static ItemStack bankChest() {
        FileConfiguration config = Main.getInstance().getConfig();
        // The material name in BankChest.Material must match a Material constant exactly, as
        // Material.getMaterial expects.
        ItemStack item = Utils.createItemStack(
                Material.getMaterial(config.getString("BankChest.Material")),
                ChatColor.translateAlternateColorCodes('&', config.getString("BankChest.DisplayName")),
                Utils.listTranslate(config.getStringList("BankChest.Lore")), false
        );
        return item;
    }

}
