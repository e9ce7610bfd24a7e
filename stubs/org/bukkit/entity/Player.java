// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location;

    public Player(String name, Location location, Set<String> permissions) {
        super(name, permissions);
        this.location = location;
    }

    public UUID getUniqueId() { return uniqueId; }
    public PlayerInventory getInventory() { return inventory; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    /**
     * Fixed 1.62 offset; Bukkit uses the current eye height, lower when sneaking.
     */
    public Location getEyeLocation() { return location.add(0, 1.62, 0); }
}
