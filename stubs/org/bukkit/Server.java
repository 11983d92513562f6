// Stand-in for the Bukkit server, not the real thing: one world, the players named at its console
// and the one plugin whose plugin.yml is on the classpath. Its main reads console lines (see the
// README) from standard input; what players, the console and everyone are told goes to its output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world = new World();
    private final List<Player> players = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final CommandSender console = message -> print("console", message);
    private PluginManager pluginManager;
    private List<PluginCommand> commands;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && server.handle(line)) {
            line = in.readLine();
        }
        server.stop();
    }

    // A server always has ./plugins; the plugin makes its own folder in it
    public void start() throws Exception {
        Bukkit.setServer(this);
        new File("plugins").mkdirs();
        enablePlugin();
    }

    public void stop() {
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    private void enablePlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = new ArrayList<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            commands.add(new PluginCommand(entry.getKey(), aliases instanceof List ? (List<String>) aliases
                    : aliases == null ? List.of() : List.of(aliases.toString())));
        }
        pluginManager = new PluginManager();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), commands);
        plugin.onEnable();
    }

    // Carries out one console line; false when the server is to stop
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        try {
            switch (words[0]) {
                case "" -> { }
                case "stop" -> {
                    return false;
                }
                case "join" -> join(words[1]);
                case "quit" -> quit(player(words[1]));
                case "move" -> player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "gamemode" -> player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
                case "kill" -> kill(player(words[1]), words.length > 2 ? player(words[2]) : null);
                case "reload" -> {
                    // The old plugin's bars go with it; players stay online
                    plugin.onDisable();
                    bossBars.clear();
                    enablePlugin();
                }
                case "status" -> status();
                case "console" -> dispatch(console, rest);
                default -> {
                    Player player = player(words[0]);
                    if (rest.startsWith("/")) {
                        dispatch(player, rest);
                    } else {
                        player.chat(rest);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Could not carry out \"" + line + "\":");
            e.printStackTrace();
        }
        return true;
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player online named " + name);
        }
        return player;
    }

    private void join(String name) {
        if (getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        Player player = new Player(name, this, world.getSpawnLocation());
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    // The player dies, killed by killer when there is one, and respawns at spawn
    private void kill(Player player, Player killer) {
        player.setHealth(0);
        player.setKiller(killer);
        PlayerDeathEvent event = new PlayerDeathEvent(player, killer == null ? player.getName() + " died"
                : player.getName() + " was slain by " + killer.getName());
        pluginManager.callEvent(event);
        if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
            broadcastMessage(event.getDeathMessage());
        }
        player.setKiller(null);
        player.setHealth(20);
        player.teleport(world.getSpawnLocation());
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    // "/word args": the command of that name or alias, in any case, gets the word as label
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").trim().split("\\s+");
        for (PluginCommand command : commands) {
            boolean matches = command.getName().equalsIgnoreCase(words[0]);
            for (String alias : command.getAliases()) {
                matches |= alias.equalsIgnoreCase(words[0]);
            }
            if (matches) {
                try {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (Exception e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    private void status() {
        for (Player player : players) {
            print("status", player.getName() + " " + player.getGameMode() + " at " + player.getLocation()
                    + ", health " + player.getHealth());
        }
        print("status", "world border " + world.getWorldBorder());
        for (BossBar bar : bossBars) {
            List<String> names = new ArrayList<>();
            for (Player player : bar.getPlayers()) {
                names.add(player.getName());
            }
            print("status", "bar \"" + ChatColor.stripColor(bar.getTitle()).trim() + "\": " + String.join(", ", names));
        }
    }

    // Prints each line of the message as "[who] line", colour codes stripped
    public void print(String who, String message) {
        for (String messageLine : ChatColor.stripColor(message).split("\n")) {
            out.println("[" + who + "] " + messageLine);
        }
    }

    /**
     * Bukkit's broadcastMessage returns how many received the message; this stub returns nothing
     * and only prints under "broadcast".
     */
    public void broadcastMessage(String message) {
        print("broadcast", message);
    }

    /**
     * The real server lists every loaded world; this stub always has just one.
     */
    public List<World> getWorlds() {
        return List.of(world);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        // Bukkit declares this as Collection<? extends Player>; here it is an unmodifiable
        // Collection<Player> view of the stub's list.
        return Collections.unmodifiableList(players);
    }

    /**
     * Only a whole name matches here, in any case; Bukkit's getPlayer(String) also accepts the
     * start of an online player's name.
     */
    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title);
        bossBars.add(bar);
        return bar;
    }
}
