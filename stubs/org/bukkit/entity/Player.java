// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.Conversation;

public class Player implements CommandSender, Conversable {

    private final String name;
    private final UUID uniqueId;
    private final Server server;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private Player killer;
    private Conversation conversation;

    public Player(String name, Server server, Location location) {
        this.name = name;
        // Derived from the name, so a player who quits and joins again keeps it
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.server = server;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Player getPlayer() {
        return this;
    }

    public Server getServer() {
        return server;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always returns true and fires no event, unlike Bukkit, where a cancelled teleport returns
     * false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Takes any value, unlike Bukkit, which throws IllegalArgumentException outside zero to max
     * health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    // The player who killed this one, or null
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public void sendRawMessage(String message) {
        server.print(name, message);
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    // A chat line goes to the player's conversation, or else to everyone
    public void chat(String text) {
        // A line starting with a slash is broadcast too, unlike Bukkit, which runs it as a
        // command.
        if (conversation != null) {
            conversation.acceptInput(text);
        } else {
            server.broadcastMessage("<" + name + "> " + text);
        }
    }
}
