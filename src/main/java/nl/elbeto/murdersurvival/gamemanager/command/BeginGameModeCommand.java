package nl.elbeto.murdersurvival.gamemanager.command;

import java.io.File;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.util.BossBarManager;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BeginGameModeCommand implements CommandExecutor {
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }
        GameManager gameManager = plugin.getGameManager();
        GameManager.GameState currentState = gameManager.getState(); //Get the current game-state

        // Only NOT_STARTED, CRASHED and FINISHED get through here, so this command cannot run
        // twice in a row.
        if (currentState != GameManager.GameState.IN_PROGRESS && currentState != GameManager.GameState.SETUP && currentState != GameManager.GameState.CONFIG_EDIT){ //Making sure that the game-state is only switched when no game is running or being set up
            PlayerSaveModel[] modelOfPlayers = gameManager.refreshPlayerList(); //Initialize the refreshPlayerList method (which returns an array of PlayerSaveModels with each player as listing/content),
            // PlayerList.json is overwritten before the state changes, so a new setup always
            // starts from the players online now.
            plugin.getFileManager().saveObject(new File("./plugins/MurderSurvival/PlayerList.json"), modelOfPlayers); //and save that model to the player list file

            gameManager.changeState(GameManager.GameState.SETUP, plugin); //Changing the game-state to SETUP (which means some admin-work has to be done before starting, like adding players)
            commandSender.sendMessage("GameState going into Setup-mode");

            String gamePlayerList = gameManager.listOfOnlinePlayers(); //Getting the list of online players;
            // When no one is in survival, this splits the fallback sentence, and its single
            // element finds no player, so nobody is added below.
            String[] listOfNames = StringUtils.split(gamePlayerList, ',');
            BossBarManager bossBarManager = plugin.getBossBarManager();
            BossBarManager playerBossBarManager = plugin.getPlayerBossBarManager();
            // The sender gets the admin bar, while the listed players only get the player bar.
            bossBarManager.addPlayer((Player) commandSender);

            for (String username : listOfNames){ //Loop for adding all online players to bar
                Player player = Bukkit.getPlayer(username);
                if (player != null) {
                    playerBossBarManager.addPlayer(player);
                }
            }
            // This relies on the exact fallback text from listOfOnlinePlayers; changing either
            // string breaks the check.
            if (gamePlayerList.equals("There are no online players in survival at this point")){ //This if/else statement checks if the listOfOnlinePlayers actually has content or it's empty.
                bossBarManager.changeBar("&f Use /game-list-creation to add players to the list");
                commandSender.sendMessage(ChatColor.RED + "At this point there are no players.");
            } else {
                bossBarManager.changeBar("&f Use /game-start-command to go to the next stage of setup");
                commandSender.sendMessage(ChatColor.AQUA + "These are the added players: " + gamePlayerList);
            }
            playerBossBarManager.changeBar("&f You have been added to the game");
            return true;
        } else {
            commandSender.sendMessage("GameState is currently not in the correct state, check /gamestate for current gameState");
            return true;
        }
    }

    public BeginGameModeCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
