/*
 * Keeps the current game state and builds lists of the online players who are in survival mode.
 * refreshPlayerList turns those players into save models, and listOfOnlinePlayers joins their
 * names or returns a fallback sentence that callers compare against. changeState writes the new
 * state into GameInformation.json through the plugin's file manager, then updates the in-memory
 * field. The field stays null until changeState is first called.
 */
package nl.elbeto.murdersurvival.gamemanager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.model.GameInformationModel;
import nl.elbeto.murdersurvival.model.GamePlayerModel;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;
import nl.elbeto.murdersurvival.util.StringHelper;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class GameManager {

    private GameState state;

    public PlayerSaveModel[] refreshPlayerList (){
        // A single GamePlayerModel instance is passed to every entry, so all players share the
        // same object.
        GamePlayerModel newGamePlayer = new GamePlayerModel(false, "None");
        PlayerSaveModel[] listOfPlayers = new PlayerSaveModel[Bukkit.getOnlinePlayers().size()]; //Temporary array for adding all online players (in survival) into model.
        int i = 0;
        for(Player player : Bukkit.getOnlinePlayers()) {
            if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                listOfPlayers[i++] = new PlayerSaveModel(player.getName(), player.getUniqueId(), newGamePlayer);
            }
        }
        // The array is sized for all online players but only survival players fill it, so it is
        // trimmed to the filled count, e.g. 5 online with 3 in survival gives length 3.
        return Arrays.copyOf(listOfPlayers, i);
    }

    public String listOfOnlinePlayers (){
        List<String> names = new ArrayList<>();
        for(Player player : Bukkit.getOnlinePlayers()) {
            if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                names.add(player.getName());
            }
        }
        // The names are joined with a bare comma and no spaces, e.g. "Alex,Sam"; an empty list
        // joins to an empty string.
        String listOfNames = StringUtils.join(names, ',');
        if (listOfNames.isEmpty()){
            return "There are no online players in survival at this point";
        } else {
            return listOfNames;
        }
    }

    public void changeState(GameState newState, MurderSurvival plugin){ //Method for changing the game-state, used throughout the whole plugin.
        // The loaded model is used directly, so GameInformation.json must already exist and parse.
        GameInformationModel gameInformationModel = plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/GameInformation.json"), GameInformationModel.class);
        gameInformationModel.setState(newState);
        plugin.getFileManager().saveObject(new File("./plugins/MurderSurvival/GameInformation.json"), gameInformationModel);
        // The field is only updated after the file has been written.
        this.state = newState;
    }

    public String stateToString(){
        // The enum name is lowercased and its underscores are turned into spaces, e.g. CONFIG_EDIT
        // shows as "config edit".
        return ChatColor.RESET + "Current game state: " + StringHelper.highlight(this.state.name().toLowerCase().replace("_", " "), ChatColor.RESET); //Basic method for translating the current game-state.
    }

    public GameState getState() {
        return state;
    }

    public enum GameState { //All the different game-states
        NOT_STARTED,
        SETUP,
        CONFIG_EDIT,
        IN_PROGRESS,
        CRASHED,
        FINISHED
    }
}
