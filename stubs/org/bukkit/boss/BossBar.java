// Stand-in for the Bukkit API: a boss bar's title and the players who see it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.entity.Player;

/**
 * A class built from a title alone; in Bukkit, BossBar is an interface that Server.createBossBar
 * makes.
 */
public class BossBar {

    private String title;
    private boolean visible;
    private final List<Player> players = new ArrayList<>();

    public BossBar(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addPlayer(Player player) {
        Objects.requireNonNull(player, "player");
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void removePlayer(Player player) {
        players.remove(Objects.requireNonNull(player, "player"));
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    public void removeAll() {
        players.clear();
    }
}
