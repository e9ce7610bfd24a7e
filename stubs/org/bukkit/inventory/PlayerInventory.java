// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    /**
     * Appends and prints; Bukkit fills the first matching or empty slot.
     */
    public void addItem(ItemStack item) {
        items.add(item);
        System.out.println("Předmět " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
    }

    public ItemStack getItem(int index) {
        return index < items.size() ? items.get(index) : null;
    }
}
