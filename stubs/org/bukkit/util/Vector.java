// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.util;

public class Vector {
    /**
     * Bukkit also has setX, setZ.
     */
    private final double x, z;
    private double y;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getY() { return y; }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    @Override
    public Vector clone() { return new Vector(x, y, z); }
}
