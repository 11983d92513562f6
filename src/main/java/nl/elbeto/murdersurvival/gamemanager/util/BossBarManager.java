/*
 * Holds one Bukkit boss bar and passes player membership, listing and title changes through to it;
 * the setup prompts retitle a bar through changeBar to show each step's hint. createBar must run
 * before any other method, because bar stays null until then.
 */
package nl.elbeto.murdersurvival.gamemanager.util;

import java.util.List;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.util.StringHelper;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class BossBarManager {

    public MurderSurvival plugin;

    public BossBarManager(MurderSurvival plugin) {
        this.plugin = plugin;
    }

    public void addPlayer(Player player) {
        bar.addPlayer(player);
    }

    public void removePlayer(Player player) {
        bar.removePlayer(player);
    }

    public List<Player> getPlayers() {
        return bar.getPlayers();
    }
    /**
     * True when the given player is in the bar's player list; an empty list returns false without
     * entering the loop.
     */
    public boolean checkPlayer(Player checkPlayer) {
        List<Player> players = getPlayers();
        for (Player player : players) {
            if (players.contains(checkPlayer)) {
                return true;
            }
        }
        return false;
    }

    public void removeAllPlayers() {
        bar.removeAll();
    }

    public BossBar getBar() {
        return bar;
    }

    public void createBar() {
        this.bar = Bukkit.createBossBar(StringHelper.format("&cSub TO Moonfield"), BarColor.RED, BarStyle.SOLID);
        this.bar.setVisible(true);
    }

    public void changeBar(String newMessage) {
        this.bar.setTitle(StringHelper.format(newMessage));
    }

    public BossBar bar;
}
