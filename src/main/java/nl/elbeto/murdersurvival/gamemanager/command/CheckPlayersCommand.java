package nl.elbeto.murdersurvival.gamemanager.command;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.model.PlayerSaveModel;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckPlayersCommand implements CommandExecutor {
    private final MurderSurvival plugin;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) { //Only playable to players
            commandSender.sendMessage("You need to be a player to use this command.");
            return true;
        }
        PlayerSaveModel[] listOfAddedPlayers = plugin.getFileManager().getObject(new File("./plugins/MurderSurvival/PlayerList.json"), PlayerSaveModel[].class); //Requesting the PlayerList file that has all the added players in it
        // PlayerList.json is empty on a first start and the restart command saves null there, so
        // null means no players.
        if (listOfAddedPlayers == null) {
            listOfAddedPlayers = new PlayerSaveModel[0];
        }
        List<String> usernames = new ArrayList<>(); //The names are collected in a List so they can be joined below.
        for(PlayerSaveModel player : listOfAddedPlayers){
            usernames.add(player.getUsername()); //Adding the usernames of all players to the list
        }
        String listOfNames = StringUtils.join(usernames, ','); //Making the list into a readable text
        // An empty array joins to "", which is the only way this branch is reached.
        if (listOfNames.isEmpty()){ //this if statement checks if the list is empty, which means there are no players added
            commandSender.sendMessage("There are no online players in survival at this point");
        } else {
            commandSender.sendMessage(ChatColor.AQUA + "The added players are: " + listOfNames);
        }
        return true;
    }

    public CheckPlayersCommand(MurderSurvival plugin) {
        this.plugin = plugin;
    }
}
