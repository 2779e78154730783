// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on one raw slot of a view: the top inventory's slots first, then the player's own.
 */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * The item in the clicked slot, or null when it is empty.
     */
    public ItemStack getCurrentItem() {
        return view.getItem(rawSlot);
    }
}
