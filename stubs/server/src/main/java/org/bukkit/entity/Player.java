// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player, with the UUID an offline-mode server gives its name.
 */
public class Player extends CommandSender {

    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final InventoryView ownView = new InventoryView(new Inventory("Crafting", 0), this);
    private InventoryView view = ownView;

    public Player(String name) {
        super(name, false);
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack hand = inventory.getItem(0);
        return hand == null ? new ItemStack(Material.AIR) : hand;
    }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(top, this);
        return view;
    }

    /**
     * Back to the player's own view, whose title is "Crafting".
     */
    public void closeInventory() {
        view = ownView;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }
}
