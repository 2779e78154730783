/*
 * Handles /bankchest, which gives the item built by Utils.bankChest to the sender or to a named
 * online player. The constructor registers the instance as executor for the bankchest command, so
 * that command must be declared for the plugin when this is built. Permission banks.givechest is
 * checked before the arguments. With no argument the sender must be a player, and with one
 * argument the name must match an online player exactly.
 */
package me.LanriBex.Banks.Commands;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class GiveBankChestCommand implements CommandExecutor {


    public GiveBankChestCommand(Main main){
        main.getCommand("bankchest").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the bankchest label is handled here. Any other label, and the too-many-arguments
        // case, fall through to return false, which makes the server also show the command's
        // usage.
        if(label.equalsIgnoreCase("bankchest")){
            FileConfiguration config = Main.getInstance().getConfig();

            if(!sender.hasPermission("banks.givechest")){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NoPermission")));
                return true;
            }

            if(args.length == 0){
                if(!(sender instanceof Player)){
                    sender.sendMessage(ChatColor.RED + "You must be a player to run this command!");
                    return true;
                }
                Player p = (Player) sender;

                p.getInventory().addItem(Utils.bankChest());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedBankChest")));
                return true;
            }
            if(args.length == 1){
                Player target = Bukkit.getPlayerExact(args[0]);
                if(target == null){
                    sender.sendMessage(ChatColor.RED + "Player not found!");
                    return true;
                }
                target.getInventory().addItem(Utils.bankChest());
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedBankChest")));
                return true;
            }
            sender.sendMessage(ChatColor.RED + "Too many arguments! Usage: /bankchest [player]");
        }
        return false;
    }
}
