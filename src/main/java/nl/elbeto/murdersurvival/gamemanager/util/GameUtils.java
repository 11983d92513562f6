package nl.elbeto.murdersurvival.gamemanager.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.model.GameInformationModel;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameUtils {

    private final MurderSurvival plugin;

    public GameUtils(MurderSurvival plugin) {
        this.plugin = plugin;
    }

    //Hashmap with all the settings and its answers
    private final Map<Player, LinkedList<String>> answers = new HashMap<>();

    //Advice of how many murderers someone wants
    public int murdererAmountAdvice(){
        int playerAmount = amountOfPlayers();
        // One murderer per four players, rounded up: 5 players gives ceil(1.25) = 2, 8 gives 2, 0
        // gives 0.
        return (int)Math.ceil((double)playerAmount / 4);
    }

    //Checks for amount of players in the game
    public int amountOfPlayers(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        //All players listed in json file through savemodels
        PlayerSaveModel[] listOfAddedPlayers = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);

        // Counts every entry in PlayerList.json, not only online players.
        return listOfAddedPlayers.length;
    }

    //Add answer to line of ConversationFactory
    public void addAnswer(Player player, String answer){
        if(answers.containsKey(player)){
            answers.get(player).add(answer);
        }else{
            answers.put(player, new LinkedList<String>(Collections.singleton(answer)));
        }
    }

    //Remove an answer at an index
    public void removeAnswer(Player player, int index){
        if(answers.containsKey(player)){
            answers.get(player).remove(index);
        }
    }

    //Return a linked list with all the answers
    public LinkedList<String> getAnswers(Player player){
        // Returns null for a player who has given no answer yet.
        return answers.get(player);
    }

    //Give out roles: Murderers and players
    public void giveOutRoles(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        PlayerSaveModel[] playerList = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);

        //Get all the playernames first
        List<String> usernames = new ArrayList<>();
        List<String> murderers = new ArrayList<>();
        for(PlayerSaveModel pl : playerList){
            usernames.add(pl.getUsername());
        }

        //Get the amount of murderers from: GameInformation.json
        File gameInformationFile = new File("./plugins/MurderSurvival/GameInformation.json");
        GameInformationModel gameInformationModel = plugin.getFileManager().getObject(gameInformationFile, GameInformationModel.class);
        // Must be lower than the number of players; the murderer prompt refuses any value equal to
        // or above that count.
        int amountOfMurderers = gameInformationModel.getAmountOfMurderers();

        //Loop to get random murderers
        for(int i = 0; i < amountOfMurderers; i++){
            //Get the amount of users in the list
            int amountOfUsers = usernames.size();
            //Generate a random index from 0 up to (not including) the amount of users
            Random random = new Random();
            // Throws if amountOfUsers is 0, which happens when more murderers are asked for than
            // there are players.
            int randomInt = random.nextInt(amountOfUsers);
            //Add the username of that users to the murderers list
            murderers.add(usernames.get(randomInt));
            //Remove that name from the usernames list
            usernames.remove(randomInt);
        }

        //Loop through every murderer
        for(int i = 0; i < murderers.size(); i++){
            //Get an updated file every time
            PlayerSaveModel[] playerMurdererList = plugin.getFileManager().getObject(playerListFile,PlayerSaveModel[].class);
            //Loops through the PlayerSaveModels in a list to pick the right one
            int finalI = i;
            List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(playerMurdererList));
            PlayerSaveModel foundMurderer = listOfPlayerSaveModel.stream().filter(pl -> pl.getUsername().equals(murderers.get(finalI))).findFirst().orElse(null);
            assert foundMurderer != null;

            //Sets the role of this player on Murderer and saves this in the PlayerList.json
            foundMurderer.getGameInformation().setRole("Murderer");
            // The list holds the same model objects as the array that was read, so the role set
            // above is included in what gets saved.
            PlayerSaveModel[] arrayPlayerModel = listOfPlayerSaveModel.toArray(new PlayerSaveModel[0]);
            plugin.getFileManager().saveObject(playerListFile,arrayPlayerModel);

            //Manages the bossbar of murderers
            Player player = Bukkit.getPlayer(murderers.get(i));
            // An offline murderer keeps the saved role and gets the murderer bar on rejoining.
            if (player == null) {
                continue;
            }
            // Murderers leave the player boss bar and join the murderer bar, which lists their
            // teammates.
            plugin.getPlayerBossBarManager().removePlayer(player);
            plugin.getMurdererBossBarManager().addPlayer(player);
            player.sendMessage(ChatColor.RED + "You are murderer, your teammates (If there are any) are written on the BossBar");
        }

        //Loop through all the players that are left
        for(int i = 0; i < usernames.size(); i++){
            //Gets the updated PlayerSaveModel
            PlayerSaveModel[] playersList = plugin.getFileManager().getObject(playerListFile,PlayerSaveModel[].class);
            //Turns it into a list and loops through it using the Stream
            int finalI = i;
            List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(playersList));
            PlayerSaveModel foundUser = listOfPlayerSaveModel.stream().filter(pl -> pl.getUsername().equals(usernames.get(finalI))).findFirst().orElse(null);
            assert foundUser != null;

            //Sets the role of this player on Player and saves this in the PlayerList.json
            foundUser.getGameInformation().setRole("Player");
            PlayerSaveModel[] arrayPlayerModel = listOfPlayerSaveModel.toArray(new PlayerSaveModel[0]);
            plugin.getFileManager().saveObject(playerListFile,arrayPlayerModel);

            //Manages the bossbar of these players
            Player player = Bukkit.getPlayer(usernames.get(i));
            // An offline player keeps the saved role; they already left the player bar on quitting.
            if (player == null) {
                continue;
            }
            // Remaining players are only taken off the player bar and get no other bar.
            plugin.getPlayerBossBarManager().removePlayer(player);
            player.sendMessage(ChatColor.AQUA + "You are a player, have fun!");
        }
    }

    //Checks the amount of murderers still left
    public int checkAmountOfMurderers(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        PlayerSaveModel[] playerList = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);
        //Puts all the PlayerSaveModels in a list for streaming
        List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(playerList));
        //Using stream to check the amount of murderers (role & if they are death or alive)
        return (int) listOfPlayerSaveModel.stream().filter(pl -> pl.getGameInformation().getRole().equals("Murderer")).filter(pl -> !pl.getGameInformation().isDeath()).count();
    }
    //Checks the amount of players still left
    public int checkAmountOfRealPlayers(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        PlayerSaveModel[] playerList = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);
        //Puts all the PlayerSaveModels in a list for streaming
        List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(playerList));
        //Using stream to check the amount of players (role & if they are death or alive)
        return (int) listOfPlayerSaveModel.stream().filter(pl -> pl.getGameInformation().getRole().equals("Player")).filter(pl -> !pl.getGameInformation().isDeath()).count();
    }

    //Returns the names of all murderers
    public String returnNamesOfMurderers(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        //All players listed in json file through savemodels
        PlayerSaveModel[] listOfAddedPlayers = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);

        //Gets the names of all murderers
        List<String> usernames = new ArrayList<>();
        for(PlayerSaveModel pl : listOfAddedPlayers) {
            //Check role of player
            if (pl.getGameInformation().getRole().equals("Murderer")) {
                //Add the name of the player to the list
                usernames.add(pl.getUsername());
            }
        }
        //Join the list into a string and return this string
        return StringUtils.join(usernames, ',');
    }

    //Advice of how large the worldborder should be
    public int worldBorderAdvice(){
        File playerListFile = new File("./plugins/MurderSurvival/PlayerList.json");
        PlayerSaveModel[] playerList = plugin.getFileManager().getObject(playerListFile, PlayerSaveModel[].class);
        //Puts all the PlayerSaveModels in a list
        List<PlayerSaveModel> listOfPlayerSaveModel = new ArrayList<>(Arrays.asList(playerList));

        //Calculate the starting size of the worldborder (75 blocks per player + 300 base)
        int calculation = listOfPlayerSaveModel.size() * 75;
        int baseAmount = 300;

        return baseAmount+calculation;
    }
}
