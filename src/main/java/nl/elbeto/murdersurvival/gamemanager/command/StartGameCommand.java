/*
 * Starts a game in two runs of the same command. The first run, in SETUP, opens a numeric prompt
 * conversation with the sender and moves the state to CONFIG_EDIT. The second run, in CONFIG_EDIT,
 * hands out roles, readies every listed online player, sizes the world border and moves the state
 * to IN_PROGRESS. Both runs need a player sender, one of those two states and at least two
 * players. The player list and the border size are read from JSON files through the plugin's file
 * manager.
 */
package nl.elbeto.murdersurvival.gamemanager.command;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.util.GameUtils;
import nl.elbeto.murdersurvival.gamemanager.util.prompt.NumericPromptConfig;
import nl.elbeto.murdersurvival.model.GameInformationModel;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.entity.Player;

public class StartGameCommand implements CommandExecutor {
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        GameManager gameManager = plugin.getGameManager();
        GameManager.GameState currentGameState = gameManager.getState(); //Get the current game state

        if (!(commandSender instanceof Player)) {  //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }
        final Player playerSender = (Player)commandSender;

        // Any other state, for example IN_PROGRESS or NOT_STARTED, is refused, and the sender is
        // told the current state.
        if (!currentGameState.equals(GameManager.GameState.SETUP) && !currentGameState.equals(GameManager.GameState.CONFIG_EDIT)){ //Check if the game-state is currently in setup-mode or config-edit-mode
            commandSender.sendMessage(ChatColor.RED + "The game is not in the correct state, it's in...");
            commandSender.sendMessage(ChatColor.RED + gameManager.stateToString());
            return true;
        }

        int amountOfPlayers = new GameUtils(plugin).amountOfPlayers(); //requesting the amount of players in the PlayerListFile.
        // A count of 0 or 1 stops here. The setup bar points to the list command so more players
        // can be added.
        if (amountOfPlayers < 2) { //This if-statement checks if there are less than 2 players. If there is 1 or less player that the command stops.
            plugin.getBossBarManager().changeBar("&f You need more players, use /game-list-creation to add more");
            commandSender.sendMessage(ChatColor.RED + "You don't have enough players, you at least need 2");
            return true;
        }
        if (currentGameState.equals(GameManager.GameState.SETUP)){
            final ConversationFactory conversationFactory = new ConversationFactory(plugin);
            // Local echo is off, so the player's answers are not repeated back to them in chat.
            final Conversation conversation = conversationFactory.withFirstPrompt(new NumericPromptConfig(plugin)).withLocalEcho(false).buildConversation(playerSender);
            conversation.begin();

            // begin() shows the first prompt and returns without waiting for the answers, so the
            // state moves to CONFIG_EDIT while the conversation is still going on.
            gameManager.changeState(GameManager.GameState.CONFIG_EDIT, plugin);
            return true;
        } else {
            GameUtils gameUtils = plugin.getGameUtils(); //Request the GameUtils class
            // The setup bar is cleared before roles are handed out and the game begins.
            plugin.getBossBarManager().removeAllPlayers(); //Remove all players from the setup bar
            gameUtils.giveOutRoles(); //I let my GameUtils class handle this role-checking and give-out-the-roles-system

            // The list is read again here to get the usernames of the added players.
            PlayerSaveModel[] listOfAddedPlayers = plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"), PlayerSaveModel[].class);
            List<String> usernames = new ArrayList<>();
            for (PlayerSaveModel player : listOfAddedPlayers) { //Loop that collects the usernames of all added players
                usernames.add(player.getUsername());
            }
            for (String username : usernames) {
                // Bukkit.getPlayer returns null for offline players, who are skipped.
                Player player = Bukkit.getPlayer(username);
                if (player == null) {
                    continue;
                }
                player.setGameMode(GameMode.SURVIVAL);
                // Each player is sent to the spawn of the world they are in at that moment.
                player.teleport(player.getWorld().getSpawnLocation());
                // 20 health points is ten hearts, the full default health.
                player.setHealth(20);
            }
            GameInformationModel informationModel = plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/GameInformation.json"), GameInformationModel.class);
            // The first world in the server's list is used for both the border centre and its
            // spawn.
            Location spawnLocation = plugin.getServer().getWorlds().get(0).getSpawnLocation();
            plugin.getServer().getWorlds().get(0).getWorldBorder().setCenter(spawnLocation);
            // WorldBorder.setSize takes the full side length in blocks, so a stored size of 500
            // makes a 500 by 500 border around spawn.
            plugin.getServer().getWorlds().get(0).getWorldBorder().setSize(informationModel.getSizeWorldBorder());
            // The murderer bar shows the names that GameUtils reports once the roles have been
            // handed out.
            plugin.getMurdererBossBarManager().changeBar("&c Murderers: " + gameUtils.returnNamesOfMurderers());
            // The state becomes IN_PROGRESS only after all the setup steps above have run.
            gameManager.changeState(GameManager.GameState.IN_PROGRESS, plugin);
            return true;
        }
    }

    public StartGameCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
