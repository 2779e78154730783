package me.LanriBex.Banks.Commands;

import me.LanriBex.Banks.Inventory.MainInventory;
import me.LanriBex.Banks.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OpenBankCommand implements CommandExecutor {

    /**
     * Creating this object is all the wiring needed; /bank must be declared in plugin.yml.
     */
    public OpenBankCommand(Main main){
        main.getCommand("bank").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Opens the main bank menu, as right-clicking the bank chest does.
        if(label.equalsIgnoreCase("bank")){
            if(!(sender instanceof Player)){
                sender.sendMessage(ChatColor.RED + "You must be a player to run this command!");
                return true;
            }
            Player p = (Player) sender;

            new MainInventory(p);
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.OpenedBank")));
            return true;
        }
        return false;
    }
}
