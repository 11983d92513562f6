/*
 * Keeps boss bar membership matched to the saved player list as players join and leave. On join it
 * reads PlayerList.json. In SETUP it adds a listed player to the player bar; in IN_PROGRESS it
 * adds a listed, living murderer to the murderer bar. On quit it removes the player from whichever
 * of the three bars they are on, in any game state.
 */
package nl.elbeto.murdersurvival.events;

import java.io.File;
import java.util.UUID;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.util.BossBarManager;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BossBarEvent implements Listener {

    /**
     * Source of the bars, the game manager and the file manager, all looked up again on each
     * event.
     */
    private MurderSurvival plugin;

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player playerJoined = event.getPlayer();
        BossBarManager playerBossBarManager = plugin.getPlayerBossBarManager();
        BossBarManager murdererBossBarManager = plugin.getMurdererBossBarManager();
        GameManager gameManager = plugin.getGameManager();
        // The file is read afresh on every join, so entries saved since the last join take effect
        // straight away.
        PlayerSaveModel[] listOfAddedPlayers = plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"),PlayerSaveModel[].class);


        // With no list, a joining player gets no bar in any state.
        if(listOfAddedPlayers == null){
            return;
        }

        if(gameManager.getState().equals(GameManager.GameState.SETUP)){
            for (PlayerSaveModel addedPlayer: listOfAddedPlayers) {
                UUID addedPlayerUUID = addedPlayer.getUuid();
                // There is no checkPlayer guard here, unlike the restore on enable. A UUID listed
                // twice leads to two addPlayer calls.
                if(addedPlayerUUID.equals(playerJoined.getUniqueId())){
                    playerBossBarManager.addPlayer(playerJoined);
                }
            }
        }
        // While IN_PROGRESS only living entries whose role is exactly "Murderer" get the murderer
        // bar; players are not put back on the player bar here.
        if(gameManager.getState().equals(GameManager.GameState.IN_PROGRESS)){
            for (PlayerSaveModel addedPlayer: listOfAddedPlayers) {
                if(addedPlayer.getGameInformation().getRole().equals("Murderer") && !addedPlayer.getGameInformation().isDeath()){
                    UUID addedPlayerUUID = addedPlayer.getUuid();
                    if(addedPlayerUUID.equals(playerJoined.getUniqueId())) {
                        murdererBossBarManager.addPlayer(playerJoined);
                    }
                }
            }
        }

    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event){
        Player playerLeft = event.getPlayer();
        BossBarManager playerBossBarManager = plugin.getPlayerBossBarManager();
        BossBarManager setupBossBarManager = plugin.getBossBarManager();
        BossBarManager murdererBossBarManager = plugin.getMurdererBossBarManager();

        // Each bar is checked on its own, so a player on several bars is removed from all of them.
        if(playerBossBarManager.checkPlayer(playerLeft)){
            playerBossBarManager.removePlayer(playerLeft);
        }
        if(setupBossBarManager.checkPlayer(playerLeft)){
            setupBossBarManager.removePlayer(playerLeft);
        }
        if(murdererBossBarManager.checkPlayer(playerLeft)){
            murdererBossBarManager.removePlayer(playerLeft);
        }
    }

    public BossBarEvent(MurderSurvival plugin){
        this.plugin = plugin;
    }
}
