// Bukkit API stand-in.
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public record Block(World getWorld, int x, int y, int z) {

    public Location getLocation() { return new Location(getWorld(), x, y, z, 0, 0); }
    public Material getType() { return getWorld().getType(x, y, z); }
    public Material getBlockData() { return getType(); }
    /**
     * Any tool yields one item of this type; Bukkit applies loot rules.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) { return List.of(new ItemStack(getType())); }

    public void setType(Material type) {
        System.out.println("Blok " + x + " " + y + " " + z + ": " + getType() + " -> " + type);
        getWorld().setType(x, y, z, type);
    }
}
