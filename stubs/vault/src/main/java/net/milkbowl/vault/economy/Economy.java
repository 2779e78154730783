// Stand-in for Vault and an economy plugin, not the real ones (see README.md).
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Wallets kept in memory by player name, empty until set.
 */
public class Economy {

    private final Map<String, Double> wallets = new HashMap<>();

    public double getBalance(Player player) {
        return wallets.getOrDefault(player.getName(), 0.0);
    }

    /**
     * Refuses a negative amount or one larger than the wallet.
     */
    public boolean withdrawPlayer(Player player, double amount) {
        if (amount < 0 || amount > getBalance(player)) {
            return false;
        }
        wallets.put(player.getName(), getBalance(player) - amount);
        return true;
    }

    public boolean depositPlayer(Player player, double amount) {
        if (amount < 0) {
            return false;
        }
        wallets.put(player.getName(), getBalance(player) + amount);
        return true;
    }

    public void setBalance(String name, double amount) {
        wallets.put(name, amount);
    }
}
