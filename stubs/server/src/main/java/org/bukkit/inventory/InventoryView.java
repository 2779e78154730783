// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * What a player has open: a top inventory above the player's own.
 */
public class InventoryView {

    private final Inventory top;
    private final Player player;

    public InventoryView(Inventory top, Player player) {
        this.top = top;
        this.player = player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Raw slots number the top inventory first, then the player's slots 9 to 35, then the
     * hotbar; null for an empty slot or one outside the view.
     */
    public ItemStack getItem(int rawSlot) {
        int own = rawSlot - top.getSize();
        if (rawSlot < 0 || own >= 36) {
            return null;
        }
        return own < 0 ? top.getItem(rawSlot) : player.getInventory().getItem(own < 27 ? own + 9 : own - 27);
    }
}
