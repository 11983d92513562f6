package nl.elbeto.murdersurvival.gamemanager.command;

import java.io.File;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateNewPlayerListCommand implements CommandExecutor {
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }

        GameManager gameManager = plugin.getGameManager();
        // The names are read before the list is refreshed, so the message and the saved file can
        // disagree if players change mode in between.
        String gamePlayerList = gameManager.listOfOnlinePlayers(); //The list again is requested from the gameManager class.
        // Outside SETUP the command does nothing and still returns true, so no usage message is
        // shown.
        if (gameManager.getState().equals(GameManager.GameState.SETUP)) { //the /game-begin-command needs to be run before this command can be used.
            PlayerSaveModel[] modelOfPlayers = gameManager.refreshPlayerList(); //getting the players again, so newly joined players are added into the game
            plugin.getFileManager().saveObject(new File("./plugins/MurderSurvival/PlayerList.json"), modelOfPlayers);
            // Depends on the exact fallback sentence returned by listOfOnlinePlayers.
            if (gamePlayerList.equals("There are no online players in survival at this point")){ //again if statement that checks if there are players in the server that can be added into the game
                commandSender.sendMessage(ChatColor.RED + "At this point there are no players.");
            } else {
                commandSender.sendMessage(ChatColor.AQUA + "These are the added players: " + gamePlayerList);
            }
        }
        return true;
    }

    public CreateNewPlayerListCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
