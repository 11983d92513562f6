/*
 * Records deaths of listed players while the game is IN_PROGRESS and decides when a round ends. A
 * death marks the player's entry as dead in PlayerList.json and broadcasts how many of that role
 * remain. It switches the game to FINISHED when that role's count reaches zero and takes the
 * player off their role's bar. With the saved soft hardcore flag set, only deaths with a killing
 * player count; otherwise every death counts. On respawn, a listed player whose entry is marked
 * dead is put into spectator mode.
 */
package nl.elbeto.murdersurvival.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.util.GameUtils;
import nl.elbeto.murdersurvival.model.GameInformationModel;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DeathEvent implements Listener {

    private final MurderSurvival plugin;

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event){
        // The death message is cleared before the state check, so deaths show no message in any
        // game state.
        event.setDeathMessage("");
        if(this.plugin.getGameManager().getState() != GameManager.GameState.IN_PROGRESS){
            return;
        }

        //Getting GameInformation
        GameInformationModel gameInformationModel = this.plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/GameInformation.json"), GameInformationModel.class);


        //Checking if SoftHardcore and if the death is by player
        if(gameInformationModel.isSoftHardcore()){

            // getKiller is null for deaths not caused by a player, such as a fall. In soft
            // hardcore such a death is not recorded, so the player respawns normally unless
            // already marked dead.
            if(event.getEntity().getKiller() == null){
                return;
            }

            //Getting Dead Player
            Player deadPlayer = event.getEntity();

            //Getting Dead Player Info
            PlayerSaveModel[] listOfAddedPlayers = this.plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"),PlayerSaveModel[].class);
            // The stream below returns the same object held in this list. Setting its flag
            // therefore changes the element that is written back, with the other entries saved
            // unchanged.
            List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(listOfAddedPlayers));

            PlayerSaveModel foundPlayer = listOfPlayerSaveModel.stream()
                    .filter(pl -> pl.getUuid().equals(deadPlayer.getUniqueId()))
                    .findFirst()
                    .orElse(null);

            //Checking if Found gives result
            if (foundPlayer == null){
                this.plugin.getLogger().log(Level.SEVERE,"Can't find Player " + deadPlayer.getName());
                return;
            }

            // The dead flag is saved before the role counts below are taken.
            foundPlayer.getGameInformation().setDeath(true);

            PlayerSaveModel[] arrayOfPlayerSaveModel = listOfPlayerSaveModel.toArray(new PlayerSaveModel[0]);

            this.plugin.getFileManager().saveObject(new File("./plugins/MurderSurvival/PlayerList.json"), arrayOfPlayerSaveModel);

            // Roles are compared as exact strings. An entry with any other role is saved as dead
            // but triggers no broadcast, state change or bar removal.
            if(foundPlayer.getGameInformation().getRole().equals("Player")){

                GameUtils gameUtils = plugin.getGameUtils();

                // The two checks exclude each other. For example, when the last player dies the
                // count is 0, so only the win message and the switch to FINISHED run.
                if(gameUtils.checkAmountOfRealPlayers() > 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.AQUA + "Another player has died.");
                }
                if (gameUtils.checkAmountOfRealPlayers() == 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.RED + "The murderers have won! All players are dead.");
                    plugin.getGameManager().changeState(GameManager.GameState.FINISHED,plugin);
                }
                // Bar removal comes last, after any switch to FINISHED.
                plugin.getPlayerBossBarManager().removePlayer(deadPlayer);

            }
            if(foundPlayer.getGameInformation().getRole().equals("Murderer")){

                GameUtils gameUtils = plugin.getGameUtils();

                if(gameUtils.checkAmountOfMurderers() > 0){
                    // This branch always uses plural wording, even when one murderer remains.
                    event.getEntity().getServer().broadcastMessage(ChatColor.AQUA + "There are only: "+ ChatColor.RED + gameUtils.checkAmountOfMurderers() + ChatColor.AQUA + " murderers LEFT!");
                }
                if (gameUtils.checkAmountOfMurderers() == 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.RED + "The players have won! All murderers are dead.");
                    plugin.getGameManager().changeState(GameManager.GameState.FINISHED,plugin);
                }

                plugin.getMurdererBossBarManager().removePlayer(deadPlayer);

            }


        }
        else if(!gameInformationModel.isSoftHardcore()){
            //Getting Dead Player
            Player deadPlayer = event.getEntity();

            //Getting Dead Player Info
            PlayerSaveModel[] listOfAddedPlayers = this.plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"),PlayerSaveModel[].class);
            List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(listOfAddedPlayers));

            PlayerSaveModel foundPlayer = listOfPlayerSaveModel.stream()
                    .filter(pl -> pl.getUuid().equals(deadPlayer.getUniqueId()))
                    .findFirst()
                    .orElse(null);

            //Checking if Found gives result
            if (foundPlayer == null){
                this.plugin.getLogger().log(Level.SEVERE,"Can't find Player " + deadPlayer.getName());
                return;
            }

            foundPlayer.getGameInformation().setDeath(true);

            PlayerSaveModel[] arrayOfPlayerSaveModel = listOfPlayerSaveModel.toArray(new PlayerSaveModel[0]);

            this.plugin.getFileManager().saveObject(new File("./plugins/MurderSurvival/PlayerList.json"), arrayOfPlayerSaveModel);

            if(foundPlayer.getGameInformation().getRole().equals("Player")){

                GameUtils gameUtils = plugin.getGameUtils();

                if(gameUtils.checkAmountOfRealPlayers() > 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.AQUA + "Another player has died.");
                }
                if (gameUtils.checkAmountOfRealPlayers() == 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.RED + "The murderers have won! All players are dead.");
                    plugin.getGameManager().changeState(GameManager.GameState.FINISHED,plugin);
                }
                plugin.getPlayerBossBarManager().removePlayer(deadPlayer);

            }
            if(foundPlayer.getGameInformation().getRole().equals("Murderer")){

                GameUtils gameUtils = plugin.getGameUtils();

                if(gameUtils.checkAmountOfMurderers() > 0){
                    // Wording follows the count: with 2 left the message is plural, with 1 it is
                    // singular, and with 0 only the win message below runs.
                    if(gameUtils.checkAmountOfMurderers() > 1){
                        event.getEntity().getServer().broadcastMessage(ChatColor.AQUA + "There are only: "+ ChatColor.RED + gameUtils.checkAmountOfMurderers() + ChatColor.AQUA + " murderers LEFT!");
                    }
                    else{
                        event.getEntity().getServer().broadcastMessage(ChatColor.AQUA + "There is only: "+ ChatColor.RED + gameUtils.checkAmountOfMurderers() + ChatColor.AQUA + " murderer LEFT!");
                    }

                }
                if (gameUtils.checkAmountOfMurderers() == 0){
                    event.getEntity().getServer().broadcastMessage(ChatColor.RED + "The players have won! All murderers are dead.");
                    plugin.getGameManager().changeState(GameManager.GameState.FINISHED,plugin);
                }

                plugin.getMurdererBossBarManager().removePlayer(deadPlayer);

            }
        }




    }

    /**
     * Runs in every game state, so a player marked dead stays a spectator on respawn even after
     * the game has moved past IN_PROGRESS.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event){

        //Getting Dead Player
        Player deadPlayer = event.getPlayer();

        //Getting Dead Player Info
        PlayerSaveModel[] listOfAddedPlayers = this.plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"),PlayerSaveModel[].class);
        if (listOfAddedPlayers == null){
            return;
        }
        List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(listOfAddedPlayers));

        PlayerSaveModel foundPlayer = listOfPlayerSaveModel.stream()
                .filter(pl -> pl.getUsername().equals(Objects.requireNonNull(deadPlayer.getPlayer()).getName()))
                .findFirst()
                .orElse(null);

        //Players outside the game respawn normally
        if (foundPlayer == null){
            return;
        }
        if(foundPlayer.getGameInformation().isDeath()) {
            // This listener never switches the game mode back.
            deadPlayer.setGameMode(GameMode.SPECTATOR);
        }

    }

    /**
     * The plugin instance gives access to the file manager, game manager, game utils and bars.
     */
    public DeathEvent(MurderSurvival plugin){
        this.plugin = plugin;
    }

}
