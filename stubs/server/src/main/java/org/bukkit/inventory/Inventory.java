// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.inventory;

/**
 * A fixed number of slots, each empty (null) or holding a stack; a menu's title lives here.
 */
public class Inventory {

    private final String title;
    protected final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
