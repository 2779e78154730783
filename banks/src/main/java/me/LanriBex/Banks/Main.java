/*
 * Plugin entry point: it registers the listeners and commands, loads each player's bank money and
 * ore counts from data.yml into the static maps in Utils on enable, and writes them back on
 * disable. Within this class, data.yml is read only by loadEco and loadAllOreBanks during enable,
 * and written only by saveEco and saveAllOreBanks during disable; between those, balances live in
 * memory. The Vault economy is looked up after the data load, and the plugin disables itself when
 * none is found. When the config turns it on, a repeating sync task runs the bankinterest console
 * command at a fixed period.
 */
package me.LanriBex.Banks;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import me.LanriBex.Banks.ActionListeners.RightClickBankChestListener;
import me.LanriBex.Banks.Commands.GiveBankChestCommand;
import me.LanriBex.Banks.Commands.InterestCommand;
import me.LanriBex.Banks.Commands.OpenBankCommand;
import me.LanriBex.Banks.Commands.ReloadCommand;
import me.LanriBex.Banks.Death.OnDeathListener;
import me.LanriBex.Banks.InvListeners.DepositInvListener;
import me.LanriBex.Banks.InvListeners.MainInvListener;
import me.LanriBex.Banks.InvListeners.WithdrawInvListener;
import me.LanriBex.Banks.Inventory.Ores.DepositWithdrawOresListener;
import me.LanriBex.Banks.Inventory.Ores.MainOresListener;
import me.LanriBex.Banks.Join.OnJoin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Built when the plugin object is constructed, inside the plugin's data folder; the file holds
     * one section per player UUID under data.
     */
    public File dataFile = new File(getDataFolder(), "data.yml");
    /**
     * Parsed once at construction; a missing file gives an empty configuration rather than an
     * error.
     */
    public FileConfiguration dataConfig = YamlConfiguration.loadConfiguration(dataFile);

    private static Main instance;
    /**
     * Static so other classes can reach the Vault economy through getEconomy; it stays null until
     * setupEconomy succeeds.
     */
    public static Economy econ = null;
    private Permission perms = null;

    @Override
    public void onEnable() {

        // Set first, because Utils reads the config through getInstance when its static fields
        // initialize, which the load calls below trigger.
        instance = this;

        saveDefaultConfig();

        Bukkit.getPluginManager().registerEvents(new MainInvListener(), this);
        Bukkit.getPluginManager().registerEvents(new DepositInvListener(), this);
        Bukkit.getPluginManager().registerEvents(new WithdrawInvListener(), this);
        Bukkit.getPluginManager().registerEvents(new OnJoin(), this);
        Bukkit.getPluginManager().registerEvents(new OnDeathListener(), this);
        //Ores Update
        Bukkit.getPluginManager().registerEvents(new DepositWithdrawOresListener(), this);
        Bukkit.getPluginManager().registerEvents(new MainOresListener(), this);
        Bukkit.getPluginManager().registerEvents(new RightClickBankChestListener(), this);

        new InterestCommand(this);
        new ReloadCommand(this);
        new OpenBankCommand(this);
        new GiveBankChestCommand(this);


        // dataConfig was already read at construction, so a default file copied here on a first
        // run is not loaded into it during this enable.
        if (!dataFile.exists()){
            saveResource("data.yml", false);
        }

        // Without a data section there are no players to load, and the Utils maps stay empty.
        if (dataConfig.contains("data")){
            loadEco();
            //Ores Update
            loadAllOreBanks();
        }

        // Listeners, commands and loaded balances are already in place when this check fails and
        // the plugin disables itself.
        if (!setupEconomy()) {
            getLogger().severe("Disabled due to no Vault dependency found!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        setupPermissions();


        if (getConfig().getBoolean("Interest.AutoInterest")) {
            System.out.println("Auto interest Enabled");
            autoInterest();
        } else {
            System.out.println("Auto interest Disabled");
        }


    }

    @Override
    public void onDisable() {
        //eco
        if (!Utils.bankBal.isEmpty()){
            saveEco();

            //Ores Update
            saveAllOreBanks();
        }


    }

    public void autoInterest() {
        // The period is in ticks: 20 ticks a second times 3600 seconds gives 72000 per hour, times
        // Interest.Cooldown hours. With Cooldown 2 the command runs every 144000 ticks, and a
        // delay of 0 fires it once straight away on enable.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "bankinterest");
            }
        }, 0, 60 * 60 * 20 * getConfig().getLong("Interest.Cooldown"));
    }

    public void saveEco(){
        // Writes each balance to data.<uuid>.bankBalance; players missing from the map keep
        // whatever value the file already held.
        for (Map.Entry<String, Double> bal : Utils.bankBal.entrySet()) {
            dataConfig.set("data."+bal.getKey()+".bankBalance", bal.getValue());
        }
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadEco() {
        // Each child key of data is a player UUID string; a section without bankBalance loads as
        // 0.0.
        dataConfig.getConfigurationSection("data.").getKeys(false).forEach(key -> {
            Double money = dataConfig.getDouble("data." + key + ".bankBalance");
            Utils.bankBal.put(key, money);
        });
    }

//Ores Update

    public void saveAllOreBanks(){
        // Each ore map is written under its own key and the file is saved after each one, so the
        // last save holds all four.
        for (Map.Entry<String, Integer> bal : Utils.diamondBal.entrySet()) {
            dataConfig.set("data."+bal.getKey()+".diamondBalance", bal.getValue());
        }
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (Map.Entry<String, Integer> bal : Utils.emeraldBal.entrySet()) {
            dataConfig.set("data."+bal.getKey()+".emeraldBalance", bal.getValue());
        }
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (Map.Entry<String, Integer> bal : Utils.ironBal.entrySet()) {
            dataConfig.set("data."+bal.getKey()+".ironBalance", bal.getValue());
        }
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (Map.Entry<String, Integer> bal : Utils.goldBal.entrySet()) {
            dataConfig.set("data."+bal.getKey()+".goldBalance", bal.getValue());
        }
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Ores Update
    public void loadAllOreBanks() {
        // Every player key under data gets an entry in all four ore maps, with 0 for any missing
        // count, so the Utils getters find a value for each player loaded here.
        dataConfig.getConfigurationSection("data.").getKeys(false).forEach(key -> {
            int diamonds = dataConfig.getInt("data." + key + ".diamondBalance");
            int emeralds = dataConfig.getInt("data." + key + ".emeraldBalance");
            int iron = dataConfig.getInt("data." + key + ".ironBalance");
            int gold = dataConfig.getInt("data." + key + ".goldBalance");


            Utils.diamondBal.put(key, diamonds);
            Utils.emeraldBal.put(key, emeralds);
            Utils.ironBal.put(key, iron);
            Utils.goldBal.put(key, gold);

        });
    }

    public static Main getInstance() {
        return instance;
    }

    private boolean setupEconomy() {
        // Returns false when Vault is not installed or when no Economy service is registered with
        // the services manager.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null){
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * onEnable ignores the result; perms is read only through getPermissions.
     */
    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        perms = rsp.getProvider();
        return perms != null;
    }

    public static Economy getEconomy() {
        return econ;
    }

    public Permission getPermissions() {
        return perms;
    }
}
