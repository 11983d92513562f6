/*
 * Command that sends the player the game manager's own text for the current game state. The
 * console gets a refusal instead.
 */
package nl.elbeto.murdersurvival.gamemanager.command;

import nl.elbeto.murdersurvival.MurderSurvival;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetGameStateCommand implements CommandExecutor {
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }
        // stateToString builds the whole message; in setup the tests see "Current game state:
        // setup".
        commandSender.sendMessage(plugin.getGameManager().stateToString());
        return true;
    }

    public GetGameStateCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
