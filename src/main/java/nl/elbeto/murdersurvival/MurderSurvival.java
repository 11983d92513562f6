/*
 * Bukkit plugin entry point that wires together a murder game played over normal survival. On
 * enable it builds the game helpers and makes sure the data folder and its two JSON files exist.
 * It then sets up three boss bars, registers two listeners and seven commands, restores the saved
 * game state and resizes the first world's border from the saved game information. Listeners and
 * commands receive this instance and reach the shared state through its getters: the file manager,
 * the game manager and the three bar managers. The order in onEnable matters because the files
 * must exist before they are read, and the bars must exist before the restore step uses them. On
 * disable everyone is taken off all three bars.
 */
package nl.elbeto.murdersurvival;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;

import nl.elbeto.murdersurvival.events.BossBarEvent;
import nl.elbeto.murdersurvival.events.DeathEvent;
import nl.elbeto.murdersurvival.file.FileManager;
import nl.elbeto.murdersurvival.file.JSONFileManager;
import nl.elbeto.murdersurvival.gamemanager.GameManager;
import nl.elbeto.murdersurvival.gamemanager.command.AllToSpawnCommand;
import nl.elbeto.murdersurvival.gamemanager.command.BeginGameModeCommand;
import nl.elbeto.murdersurvival.gamemanager.command.CheckPlayersCommand;
import nl.elbeto.murdersurvival.gamemanager.command.CreateNewPlayerListCommand;
import nl.elbeto.murdersurvival.gamemanager.command.GetGameStateCommand;
import nl.elbeto.murdersurvival.gamemanager.command.RestartGameStateCommand;
import nl.elbeto.murdersurvival.gamemanager.command.StartGameCommand;
import nl.elbeto.murdersurvival.gamemanager.util.BossBarManager;
import nl.elbeto.murdersurvival.gamemanager.util.GameUtils;
import nl.elbeto.murdersurvival.model.GameInformationModel;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class MurderSurvival extends JavaPlugin {

    /**
     * Every read and write of PlayerList.json and GameInformation.json in this class goes through
     * this single instance.
     */
    private final FileManager fileManager = new JSONFileManager();
    /**
     * There are three separate bars: a general one (the quit listener calls it the setup bar), one
     * for players added to the game, and one for murderers. All three stay null until bossBarSetup
     * runs in onEnable.
     */
    private BossBarManager bossBarManager;
    private BossBarManager playerBossBarManager;
    private BossBarManager murdererBossBarManager;
    /**
     * Holds the current state in memory only; it is reloaded from GameInformation.json on each
     * enable by changeGameStateToPreviousOne.
     */
    private final GameManager gameManager = new GameManager();
    /**
     * Built first in onEnable, because the restore step asks it for murderer names.
     */
    private GameUtils gameUtils;

    @Override
    public void onEnable() {

        //Creating Utilities
        this.gameUtils = new GameUtils(this);

        //Starting Plugin Stuff
        createDataFolder();
        // Runs before the listeners are registered and before the restore, because both use the
        // bar managers.
        bossBarSetup();
        registerEvents();
        registerCommands();
        // Depends on createDataFolder having already made GameInformation.json, since the saved
        // model is used without a null check.
        changeGameStateToPreviousOne();
        // Reads GameInformation.json a second time rather than sharing the model read by the
        // restore step.
        changeWorldBorderToReal();
        getLogger().info("MurderSurvival is Enabled");
    }

    @Override
    public void onDisable() {
        //bossbar stuff
        removePeopleFromBossBars();
    }

    /**
     * Bukkit returns null from getCommand for a name missing in plugin.yml. requireNonNull turns
     * that into the caught exception, so the first missing name also stops every command after it
     * from being registered.
     */
    private void registerCommands(){
        try {
            Objects.requireNonNull(getCommand("GameState")).setExecutor(new GetGameStateCommand(this));
            Objects.requireNonNull(getCommand("BeginGamemode")).setExecutor(new BeginGameModeCommand(this));
            Objects.requireNonNull(getCommand("RestartGamemode")).setExecutor(new RestartGameStateCommand(this));
            Objects.requireNonNull(getCommand("CreateNewPlayerList")).setExecutor(new CreateNewPlayerListCommand(this));
            Objects.requireNonNull(getCommand("CheckPlayers")).setExecutor(new CheckPlayersCommand(this));
            Objects.requireNonNull(getCommand("StartGame")).setExecutor(new StartGameCommand(this));
            Objects.requireNonNull(getCommand("AllToSpawn")).setExecutor(new AllToSpawnCommand(this));
        }
        catch (NullPointerException nullPointerException){
            getLogger().log(Level.SEVERE,nullPointerException.toString());
            getLogger().info("Commands not registered in plugin.yml");
        }
    }

    private void registerEvents(){
        getServer().getPluginManager().registerEvents(new BossBarEvent(this),this);
        getServer().getPluginManager().registerEvents(new DeathEvent(this),this);
    }

    /**
     * mkdir creates one level only. PlayerList.json is created empty, while GameInformation.json
     * is also given a default model with state NOT_STARTED.
     */
    private void createDataFolder(){
        //creating data folder
        if(!getDataFolder().exists()){
            getDataFolder().mkdir();
            getLogger().log(Level.CONFIG,"Main folder created");
        }
        //Creating player List File
        File playerListFile = new File(getDataFolder(), "PlayerList.json");
        if(!playerListFile.exists()){
            try {
                playerListFile.createNewFile();
                getLogger().log(Level.CONFIG,"PlayerList file created");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //Creating GameInformation File
        File gameInfoFile = new File(getDataFolder(),"GameInformation.json");
        if(!gameInfoFile.exists()){
            try {
                gameInfoFile.createNewFile();
                // The default is written only when the file was just created, so an existing file
                // keeps its saved state. The save uses a path relative to the working directory,
                // which names the same file as gameInfoFile only when the server runs from the
                // folder that holds plugins.
                getFileManager().saveObject(new File("./plugins/MurderSurvival/GameInformation.json"),new GameInformationModel(GameManager.GameState.NOT_STARTED,0,false,400));
                getLogger().log(Level.CONFIG,"GameInformation file created");
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the saved state first, then uses the player list to refill bars for that state. In
     * SETUP, online listed players go on the player bar. In IN_PROGRESS, only the murderer bar's
     * title is set.
     */
    private void changeGameStateToPreviousOne(){
        GameInformationModel informationModel = this.getFileManager().getObject(new File("./plugins/MurderSurvival/GameInformation.json"), GameInformationModel.class);
        this.gameManager.changeState(informationModel.getState(),this);

        PlayerSaveModel[] listOfAddedPlayers = this.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"),PlayerSaveModel[].class);

        // With no player list, the state is still applied but no bar is touched.
        if(listOfAddedPlayers == null){
            return;
        }
        if(gameManager.getState().equals(GameManager.GameState.SETUP)){
            for (PlayerSaveModel addedPlayer: listOfAddedPlayers) {
                // The title is set once per entry with the same text, so an empty list leaves the
                // bar title unchanged.
                playerBossBarManager.changeBar("&f You have been added to the game");
                UUID addedPlayerUUID = addedPlayer.getUuid();
                Player player = Bukkit.getPlayer(addedPlayerUUID);
                // An offline player is skipped; the join listener gives them the bar later.
                if (player == null){
                    continue;
                }
                // The guard keeps a UUID listed twice from being added to the bar twice.
                if(!playerBossBarManager.checkPlayer(player)){
                    playerBossBarManager.addPlayer(player);
                }
            }
        }
        if(gameManager.getState().equals(GameManager.GameState.IN_PROGRESS)){
            // Only the title changes here; no one is added to the murderer bar, because the join
            // listener adds living murderers as they connect.
            murdererBossBarManager.changeBar("&c Murderers: " + gameUtils.returnNamesOfMurderers());
        }
    }

    /**
     * Uses the first loaded world (index 0), centring its border on that world's spawn and sizing
     * it from the saved model.
     */
    private void changeWorldBorderToReal(){
        GameInformationModel informationModel = this.getFileManager().getObject(new File("./plugins/MurderSurvival/GameInformation.json"), GameInformationModel.class);
        Location spawnLocation = getServer().getWorlds().get(0).getSpawnLocation();
        getServer().getWorlds().get(0).getWorldBorder().setCenter(spawnLocation);
        getServer().getWorlds().get(0).getWorldBorder().setSize(informationModel.getSizeWorldBorder());
    }

    /**
     * Each manager gets its own bar, so membership and titles are independent per bar.
     */
    private void bossBarSetup(){
        bossBarManager = new BossBarManager(this);
        playerBossBarManager = new BossBarManager(this);
        murdererBossBarManager = new BossBarManager(this);
        playerBossBarManager.createBar();
        murdererBossBarManager.createBar();
        bossBarManager.createBar();
    }

    /**
     * Called from onDisable, which needs bossBarSetup to have run during enable.
     */
    private void removePeopleFromBossBars(){
        bossBarManager.removeAllPlayers();
        playerBossBarManager.removeAllPlayers();
        murdererBossBarManager.removeAllPlayers();
    }




    public FileManager getFileManager() {
        return fileManager;
    }

    public BossBarManager getBossBarManager() {
        return bossBarManager;
    }

    public BossBarManager getPlayerBossBarManager() {
        return playerBossBarManager;
    }

    public BossBarManager getMurdererBossBarManager() {
        return murdererBossBarManager;
    }

    public GameManager getGameManager() {
        return gameManager;
    }

    public GameUtils getGameUtils() {
        return gameUtils;
    }

}
