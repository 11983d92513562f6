package nl.elbeto.murdersurvival.gamemanager.util.prompt;

import java.io.File;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.gamemanager.util.GameUtils;
import nl.elbeto.murdersurvival.model.GameInformationModel;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.NumericPrompt;
import org.bukkit.conversations.Prompt;
import org.bukkit.entity.Player;

/**
 * First setup step, asking how many murderers there should be.
 */
public class NumericPromptConfig extends NumericPrompt {

    private final MurderSurvival plugin;

    @Override
    protected Prompt acceptValidatedInput(ConversationContext context, Number answer) {

        //Check for too many murderers
        int playerAmount = new GameUtils(plugin).amountOfPlayers();
        int answerInt = answer.intValue();
        // The number must be below the player count, so at least one non-murderer is always left.
        if(answerInt >= playerAmount){
            //Send message to player to try again
            context.getForWhom().sendRawMessage(ChatColor.RED + "You wanted too many murderers, sorry, try again.");
            //Ask again with a new prompt
            return new NumericPromptConfig(plugin);
        }
        //Adds answer to the Map with answers
        plugin.getGameUtils().addAnswer(((Player)context.getForWhom()).getPlayer(), answer.toString());
        //Message to player with what they wanted
        context.getForWhom().sendRawMessage(ChatColor.AQUA + "The amount of murderers you want is: " + ChatColor.RED + answer);
        //Push answer to GameInformation.json
        File gameInformationFile = new File("./plugins/MurderSurvival/GameInformation.json");
        GameInformationModel gameInformationModel = plugin.getFileManager().getObject(gameInformationFile, GameInformationModel.class);
        // Saved to GameInformation.json here so giveOutRoles can read it later.
        gameInformationModel.setAmountOfMurderers(answerInt);
        plugin.getFileManager().saveObject(gameInformationFile, gameInformationModel);

        return new YesNoPromptConfig(plugin);
    }

    //Sends the message to the player
    @Override
    public String getPromptText(ConversationContext context) {

        //Remove an answer from a previous round if this has been done
        Player player = (Player) context.getForWhom();
        // Coming back here after answering "no", or in a new setup, leaves earlier answers in the
        // list; clearing it makes the new amount index 0 again.
        if(plugin.getGameUtils().getAnswers(player) != null && !plugin.getGameUtils().getAnswers(player).isEmpty()){
            plugin.getGameUtils().getAnswers(player).clear();
        }

        //Gets the advice for the amount of murderers and the amount of players
        int murdererAmountAdvice = new GameUtils(plugin).murdererAmountAdvice();
        int playerAmount = new GameUtils(plugin).amountOfPlayers();

        //Change the bossbar message
        plugin.getBossBarManager().changeBar("&f Choose a number lower than: " + playerAmount);

        //Message for player
        return ChatColor.AQUA + "The amount of Players is: " + playerAmount + ". We advice: " +
                ChatColor.RED + murdererAmountAdvice + ChatColor.AQUA + " Murderers\nEnter the amount of murders you want";
    }

    public NumericPromptConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
