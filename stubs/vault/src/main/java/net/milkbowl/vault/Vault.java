// Stand-in for Vault and an economy plugin, not the real ones (see README.md).
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves the economy and permission services; /eco NAME AMOUNT sets a wallet.
 */
public class Vault extends JavaPlugin implements CommandExecutor {

    private final Economy economy = new Economy();

    @Override
    public void onEnable() {
        // Registers its own concrete Economy here, whereas in real Vault Economy is an interface
        // whose implementation comes from an installed economy plugin.
        getServer().getServicesManager().register(Economy.class, economy, this);
        getServer().getServicesManager().register(Permission.class, new Permission(), this);
        getCommand("eco").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("vault.eco")) {
            sender.sendMessage("You do not have permission to do that!");
            return true;
        }
        double amount;
        try {
            amount = Double.parseDouble(args[1]);
        } catch (RuntimeException e) {
            return false;
        }
        economy.setBalance(args[0], amount);
        sender.sendMessage(args[0] + "'s wallet holds " + amount);
        return true;
    }
}
