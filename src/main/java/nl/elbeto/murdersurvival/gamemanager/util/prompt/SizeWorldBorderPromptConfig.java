/*
 * Asks the organiser for the world border size, showing an advised size, and rejects anything
 * under 400 by asking again. An accepted size is kept as the third answer and written into
 * GameInformation.json before the yes/no confirmation step reads it back.
 */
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

public class SizeWorldBorderPromptConfig extends NumericPrompt {

    private final MurderSurvival plugin;

    @Override
    protected Prompt acceptValidatedInput(ConversationContext context, Number input) {
        int answerInt = input.intValue();
        // NumericPrompt has already checked that the text is a number; 399 re-asks with a fresh
        // prompt and stores nothing, while 400 is accepted.
        if(answerInt < 400){
            context.getForWhom().sendRawMessage(ChatColor.RED + "Your WorldBorder is too small.");
            return new SizeWorldBorderPromptConfig(plugin);
        }
        // Stored as index 2, which YesNoWorldBorderConfig and FinalPromptConfig read; the list
        // keeps the text of input while the file gets intValue, so 450.5 shows as 450.5 but saves
        // as 450.
        plugin.getGameUtils().addAnswer(((Player) context.getForWhom()).getPlayer(), input.toString());
        //Message to player with what they wanted
        context.getForWhom().sendRawMessage(ChatColor.AQUA + "The size of WorldBorder you want is: " + ChatColor.RED + input);
        File gameInformationFile = new File("./plugins/MurderSurvival/GameInformation.json");
        GameInformationModel gameInformationModel = plugin.getFileManager().getObject(gameInformationFile, GameInformationModel.class);
        gameInformationModel.setSizeWorldBorder(answerInt);
        plugin.getFileManager().saveObject(gameInformationFile, gameInformationModel);
        return new YesNoWorldBorderConfig(plugin);
    }

    @Override
    public String getPromptText(ConversationContext context) {

        // Advice is 300 plus 75 per listed player, so 8 players gives 900.
        int worldBorderSizeAdvice = new GameUtils(plugin).worldBorderAdvice();
        int playerAmount = new GameUtils(plugin).amountOfPlayers();

        //Change the bossbar message
        plugin.getBossBarManager().changeBar("&f Choose a number higher than: " + 400);

        return ChatColor.AQUA + "The amount of Players is: " + playerAmount + ". We advice: " +
                ChatColor.RED + worldBorderSizeAdvice + ChatColor.AQUA + " blocks in the WorldBorder.\n" +
                "Enter the size of WorldBorder you want";
    }

    public SizeWorldBorderPromptConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
