package nl.elbeto.murdersurvival.gamemanager.command;

import java.io.File;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.util.BossBarManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RestartGameStateCommand implements CommandExecutor { //TODO Make the RestartGameStateCommand a method of the gamemanager class instead of a CommandExecutor class so it can be reused in other classes/commands.
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }
        File filePath = new File("./plugins/MurderSurvival/PlayerList.json");
        // The player list is cleared first and unconditionally, so a game in progress loses its
        // list before any state check.
        plugin.getFileManager().saveObject(filePath, null);
        GameManager gameManager = plugin.getGameManager();
        GameManager.GameState currentState = gameManager.getState(); //Getting current gameState
        // Despite the warning, execution falls through and the reset still happens.
        if (currentState == GameManager.GameState.NOT_STARTED || currentState == GameManager.GameState.CRASHED){ //Warn when the current state is NOT_STARTED or CRASHED; the reset still happens.
            commandSender.sendMessage("GameState is currently not in the correct state, check /gamestate for current gameState");
        }
        // The reset always goes to NOT_STARTED, whichever state it came from.
        gameManager.changeState(GameManager.GameState.NOT_STARTED, plugin);
        commandSender.sendMessage("GameState going into Not-Started-Mode, to start another game use /game-begin");

        BossBarManager bossBarManager = plugin.getBossBarManager();
        BossBarManager playerBossBarManager = plugin.getPlayerBossBarManager();
        BossBarManager murdererBossBarManager = plugin.getMurdererBossBarManager();

        // All three bars are emptied, so no player keeps a stale bar after the reset.
        playerBossBarManager.removeAllPlayers();
        bossBarManager.removeAllPlayers();
        murdererBossBarManager.removeAllPlayers();
        return true;
    }

    public RestartGameStateCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
