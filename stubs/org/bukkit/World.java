// Stand-in for the Bukkit API: a world with a fixed spawn and a world border.
package org.bukkit;

public class World {

    private final Location spawnLocation = new Location(this, 10, 64, -20);
    private final WorldBorder worldBorder = new WorldBorder();

    public Location getSpawnLocation() {
        return spawnLocation;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }
}
