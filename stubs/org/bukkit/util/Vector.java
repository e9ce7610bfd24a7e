// Bukkit API stand-in.
package org.bukkit.util;

public record Vector(double getX, double getY, double getZ) {

    @Override
    public Vector clone() {
        return this;
    }

    /**
     * Returns a new Vector; Bukkit's multiply changes this one.
     */
    public Vector multiply(double factor) {
        return new Vector(getX * factor, getY * factor, getZ * factor);
    }

    public Vector normalize() {
        return multiply(1 / Math.sqrt(getX * getX + getY * getY + getZ * getZ));
    }
}
