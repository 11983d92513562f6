// Stand-in for the Bukkit API: a square border, its centre and its size in blocks.
package org.bukkit;

public class WorldBorder {

    private double centerX;
    private double centerZ;
    private double size = 60000000;

    public void setCenter(Location location) {
        this.centerX = location.getX();
        this.centerZ = location.getZ();
    }

    public void setSize(double size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "centre " + centerX + " " + centerZ + ", size " + size;
    }
}
