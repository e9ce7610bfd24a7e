// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World getWorld, double getX, double getY, double getZ, float yaw, float pitch) {

    /**
     * Returns a new Location; Bukkit's add changes this one in place.
     */
    public Location add(double x, double y, double z) {
        return new Location(getWorld, getX + x, getY + y, getZ + z, yaw, pitch);
    }

    public Location add(Vector v) {
        return add(v.getX(), v.getY(), v.getZ());
    }

    @Override
    public Location clone() {
        return this;
    }

    public double distance(Location o) {
        return Math.hypot(Math.hypot(getX - o.getX, getY - o.getY), getZ - o.getZ);
    }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch), flat = Math.cos(pitchRad);
        return new Vector(-Math.sin(yawRad) * flat, -Math.sin(pitchRad), Math.cos(yawRad) * flat);
    }
}
