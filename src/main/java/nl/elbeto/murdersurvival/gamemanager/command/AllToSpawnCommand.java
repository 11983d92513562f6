/*
 * Command that sends every online player, the sender included, to the spawn point of the first
 * world the server lists, then tells the sender it is done. Senders that are not players are
 * refused and nothing moves.
 */
package nl.elbeto.murdersurvival.gamemanager.command;

import nl.elbeto.murdersurvival.MurderSurvival;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AllToSpawnCommand implements CommandExecutor {
    /**
     * Kept only to reach the server's list of worlds.
     */
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            // Returning true marks the command as handled, so Bukkit prints no usage text to the
            // console.
            return true;
        }
        // The spawn of the first loaded world, the same one the world border is centred on.
        Location spawnLocation = plugin.getServer().getWorlds().get(0).getSpawnLocation();
        // The same Location object is passed to each teleport, so all players land on one point.
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.teleport(spawnLocation);
        }
        commandSender.sendMessage(ChatColor.AQUA + "All players have been teleported to spawn.");
        return true;
    }

    public AllToSpawnCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
