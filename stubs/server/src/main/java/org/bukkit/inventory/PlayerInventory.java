// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 36 slots: 0 to 8 the hotbar, slot 0 the item in hand, then 9 to 35.
 */
public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super("Inventory", 36);
    }

    /**
     * The 36 slots, in order.
     */
    public ItemStack[] getStorageContents() {
        return Arrays.copyOf(items, items.length);
    }

    /**
     * Tops up like stacks to their maximum first, then fills empty slots. Returns what did not
     * fit, keyed by the index of the given stack.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < stacks.length; index++) {
            ItemStack stack = stacks[index];
            int left = stack.getAmount();
            for (int i = 0; i < items.length && left > 0; i++) {
                if (stack.isSimilar(items[i])) {
                    int moved = Math.min(left, stack.getMaxStackSize() - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int i = 0; i < items.length && left > 0; i++) {
                if (items[i] == null) {
                    items[i] = stack.clone();
                    items[i].setAmount(Math.min(left, stack.getMaxStackSize()));
                    left -= items[i].getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(left);
                leftover.put(index, rest);
            }
        }
        return leftover;
    }

    /**
     * Takes each stack's amount from like stacks, across as many as it needs.
     */
    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int i = 0; i < items.length && left > 0; i++) {
                if (stack.isSimilar(items[i])) {
                    int taken = Math.min(left, items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() - taken);
                    left -= taken;
                    if (items[i].getAmount() == 0) {
                        items[i] = null;
                    }
                }
            }
        }
    }

    /**
     * Whether like stacks hold amount in all, whatever the given stack's own amount.
     */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int total = 0;
        for (ItemStack stack : items) {
            if (item.isSimilar(stack)) {
                total += stack.getAmount();
            }
        }
        return total >= amount;
    }
}
