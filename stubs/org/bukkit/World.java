// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public Material getType(int x, int y, int z) { return blocks.getOrDefault(List.of(x, y, z), Material.AIR); }
    public void setType(int x, int y, int z, Material type) { blocks.put(List.of(x, y, z), type); }

    /**
     * These three methods only print; Bukkit plays the sound, shows the particles and spawns a
     * dropped item entity.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        System.out.println("Zvuk " + sound + " " + volume + " " + pitch + " na " + at);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        spawnParticle(particle, new Location(this, x, y, z, 0, 0), count, dx, dy, dz, speed, "");
    }

    public <T> void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double speed, T data) {
        System.out.println("Částice " + particle + " " + data + " x" + count + " na " + at);
    }

    public void dropItemNaturally(Location at, ItemStack item) {
        System.out.println("Drop " + item.getType() + " na " + at);
    }
}
