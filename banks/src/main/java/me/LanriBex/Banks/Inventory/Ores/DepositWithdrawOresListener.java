/*
 * Handles every inventory click, but acts only when the open view's title equals the configured
 * deposit and withdraw title, so the menu is recognised by its title alone. The clicked stack's
 * type and amount say what to move. Slots 10 to 16 take that many items from the player and credit
 * the matching bank balance through the Utils add methods. Slots 28 to 34 first check that the
 * inventory has room, then debit through the matching Utils remove method and hand over the items
 * only when it returns true. Slot 36 goes back to MainOresInventory, and every other click in the
 * view is cancelled.
 */
package me.LanriBex.Banks.Inventory.Ores;

import me.LanriBex.Banks.Main;
import me.LanriBex.Banks.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class DepositWithdrawOresListener implements Listener {

    /**
     * The config, player, view, clicked stack and raw slot are all gathered before the title
     * check. They are therefore read for clicks in any inventory, not only this menu. Raw slots 0
     * to 44 are the menu's own slots, because its top inventory has 45.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {

        //Create Config Sections
        FileConfiguration config = Main.getInstance().getConfig();

        //Gets the player
        Player p = (Player) e.getWhoClicked();

        //Gets the open inventory view
        InventoryView inv = p.getOpenInventory();

        //Gets item clicked
        ItemStack item = e.getCurrentItem();

        //Gets Slot
        int slot = e.getRawSlot();

        //Getting people inventory to take item
        PlayerInventory pInvBR = p.getInventory();

        //Returns if item not found
        if (item == null) {
            // When the current item is null, as on a click outside the window, the handler leaves
            // the event uncancelled and does nothing.
            return;
        }

        //Deposit and withdraw inventory events
        if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&',
                config.getString("Inventories.Ores.DepositAndWithdrawInv.Title")))) {

            // The stack is rebuilt from type and amount only, so it carries none of the menu
            // item's display name. removeItem then matches the player's plain items, and
            // withdrawals hand out plain items. For the slot 13 button, newItem is 32 of the
            // material.
            ItemStack newItem = new ItemStack(item.getType(), item.getAmount());
            // This is a one-item template. containsAtLeast(matItem, n) asks whether the player
            // holds at least n matching items in total, counted across all their stacks.
            ItemStack matItem = new ItemStack(item.getType());

            // A withdrawal (slots 28 to 34) is refused before the bank is debited when the
            // inventory has no room for the whole stack, so no withdrawn item is lost.
            if (slot >= 28 && slot <= 34 && Utils.roomFor(pInvBR, newItem) < newItem.getAmount()) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.RED + "You do not have enough room in your inventory for this!");
                return;
            }

            // The deposit path is repeated for slots 10 to 16, with only the amount differing.
            // Each copy cancels the click so the display stack stays put, checks that the player
            // holds the amount, removes the items, and then credits the balance for that material.
            // Items leave the inventory before the bank is credited.
            if (slot == 10) {
                e.setCancelled(true);
                // The slot 10 stack has amount 1, so any player holding one item of that type
                // passes. A player holding none gets the message below, and neither the inventory
                // nor the bank changes.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        // Each ore type credits its own balance, and the amount credited is the
                        // clicked stack's amount, here 1.
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 11) {
                e.setCancelled(true);
                // Slot 11 works the same way with an 8-stack. A player holding 5 iron ingots fails
                // containsAtLeast and keeps all 5.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 12) {
                e.setCancelled(true);
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    // Slot 12 uses a 16-stack. With 20 diamonds split 10 and 10, the check passes
                    // on the total of 20, and removeItem takes 16 across both stacks, leaving 4.
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 13) {
                e.setCancelled(true);
                // Slot 13 deposits 32. Holding exactly 32 emeralds passes, and afterwards the
                // player has none left and the emerald balance has grown by 32.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 14) {
                e.setCancelled(true);
                // Slot 14 deposits 48. Holding 47 fails the check and only produces the message.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 15) {
                e.setCancelled(true);
                // Slot 15 deposits 56, using the same check, removal and credit as the slots
                // above.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 16) {
                e.setCancelled(true);
                // Slot 16 deposits a full 64-stack. A player holding 70 gold ingots keeps 6, and
                // Utils.addGold receives 64.
                if(pInvBR.containsAtLeast(matItem,item.getAmount())){
                    pInvBR.removeItem(newItem);
                    if(item.getType() == Material.GOLD_INGOT){
                        Utils.addGold(p,item.getAmount());
                    }else if(item.getType() == Material.IRON_INGOT){
                        Utils.addIron(p,item.getAmount());
                    }else if(item.getType() == Material.EMERALD){
                        Utils.addEmeralds(p,item.getAmount());
                    }else if(item.getType() == Material.DIAMOND){
                        Utils.addDiamonds(p,item.getAmount());
                    }
                }else{
                    p.sendMessage(ChatColor.RED + "You do not have this item!");
                }
            }else if (slot == 28) {
                e.setCancelled(true);
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    // Utils.removeGold decides whether the balance is enough. For slot 28 it is
                    // asked for 1, and one plain gold ingot is added only when it returns true.
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    // Each material debits only its own balance, so a large gold balance cannot
                    // cover an iron withdrawal.
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        // The diamond branch follows the same order, debiting first and giving the
                        // items second, for the 1-stack.
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 29) {
                e.setCancelled(true);
                // Slot 29 withdraws 8. The room check above has already required space for 8, so
                // what remains to decide is whether the remove call succeeds.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 30) {
                e.setCancelled(true);
                // Slot 30 withdraws 16, using the same branch per material as slot 28.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 31) {
                e.setCancelled(true);
                // Slot 31 withdraws 32. Whether the balance is sufficient is decided inside the
                // Utils remove method for that material.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 32) {
                e.setCancelled(true);
                // Slot 32 withdraws 48. When the remove call returns false, the message is sent
                // and the return skips addItem.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 33) {
                e.setCancelled(true);
                // Slot 33 withdraws 56, by the same debit-then-add order.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 34) {
                e.setCancelled(true);
                // Slot 34 withdraws a full 64-stack, and only after both the room check and the
                // debit have succeeded.
                int amount = newItem.getAmount();
                if(item.getType() == Material.GOLD_INGOT){
                    if(Utils.removeGold(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.IRON_INGOT){
                    if(Utils.removeIron(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.EMERALD){
                    if(Utils.removeEmeralds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }else if(item.getType() == Material.DIAMOND){
                    if(Utils.removeDiamonds(p,amount)){
                        pInvBR.addItem(newItem);
                    }else{
                        p.sendMessage(ChatColor.RED + "You do not have enough in your bank for this!");
                        return;
                    }
                }
            }else if (slot == 36) {
                e.setCancelled(true);
                // The menu is closed before the main ores menu is opened from its constructor.
                p.closeInventory();
                new MainOresInventory(p);
            }else {
                // This branch catches every other raw slot in the view. That covers the background
                // slots and, while this menu is open, the player's own inventory below it at raw
                // slots 45 and up, so nothing in the view can be moved.
                e.setCancelled(true);
            }
        }
    }
}
