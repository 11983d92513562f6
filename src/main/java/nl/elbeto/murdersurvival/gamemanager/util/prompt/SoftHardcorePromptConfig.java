/*
 * Asks whether soft-hardcore is on, taking yes or no in any letter case. Each valid answer is
 * appended to the organiser's answer list as the string true or false, which becomes index 1 after
 * the murderer amount, and is saved into GameInformation.json before moving on to the world border
 * size. Any other reply re-asks with a new prompt and records nothing.
 */
package nl.elbeto.murdersurvival.gamemanager.util.prompt;

import java.io.File;
import java.util.Locale;

import nl.elbeto.murdersurvival.MurderSurvival;
import nl.elbeto.murdersurvival.model.GameInformationModel;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;

public class SoftHardcorePromptConfig extends StringPrompt {

    private final MurderSurvival plugin;

    /**
     * Runs each time the prompt is shown, including after an invalid reply, so the bar title is
     * set again each time.
     */
    @Override
    public String getPromptText(ConversationContext context) {
        //Change the bossbar message
        plugin.getBossBarManager().changeBar("&f Do you want soft-hardcore?");

        return ChatColor.AQUA + "Do you want to use soft-hardcore? Type" + ChatColor.RED + " yes" + ChatColor.AQUA + " to enable soft-hardcore, type" +
                ChatColor.RED + " no" + ChatColor.AQUA + " to not use it. \n" + ChatColor.LIGHT_PURPLE + "What is soft-hardcore? With soft-hardcore" +
                " somebody can only be removed from the game when they are killed by another player. So all other deaths are temporary.";
    }

    /**
     * Locale.ROOT keeps lower-casing independent of the server's language, so YES, Yes and yes all
     * match.
     */
    @Override
    public Prompt acceptInput(ConversationContext context, String input) {
        assert input != null;

        //If the answer is yes
        if(input.toLowerCase(Locale.ROOT).equals("yes")){
            //Add answer to hashmap
            plugin.getGameUtils().addAnswer(((Player) context.getForWhom()).getPlayer(), "true");
            //Message to player with what they wanted
            context.getForWhom().sendRawMessage(ChatColor.AQUA + "The setting of soft-hardcore has been set on: " + ChatColor.RED + "true");
            // Reads the saved model, changes only the soft-hardcore field and writes the whole
            // model back, so the murderer amount saved by the earlier prompt goes back into the
            // file with it.
            File gameInformationFile = new File("./plugins/MurderSurvival/GameInformation.json");
            GameInformationModel gameInformationModel = plugin.getFileManager().getObject(gameInformationFile, GameInformationModel.class);
            gameInformationModel.setSoftHardcore(true);
            plugin.getFileManager().saveObject(gameInformationFile, gameInformationModel);

            //Change the bossbar message
            plugin.getBossBarManager().changeBar("&f Use /game-start to start the game");

            //Go to next stage of conversationbuilder
            return new SizeWorldBorderPromptConfig(plugin);
        }else if(input.toLowerCase(Locale.ROOT).equals("no")){
            //Add answer to hashmap
            plugin.getGameUtils().addAnswer(((Player) context.getForWhom()).getPlayer(), "false");
            //Message to player with what they wanted
            context.getForWhom().sendRawMessage(ChatColor.AQUA + "The setting of soft-hardcore has been set on: " + ChatColor.RED + "false");
            // Same read, change and write as the yes branch, with false.
            File gameInformationFile = new File("./plugins/MurderSurvival/GameInformation.json");
            GameInformationModel gameInformationModel = plugin.getFileManager().getObject(gameInformationFile, GameInformationModel.class);
            gameInformationModel.setSoftHardcore(false);
            plugin.getFileManager().saveObject(gameInformationFile, gameInformationModel);

            //Change the bossbar message
            plugin.getBossBarManager().changeBar("&f Use /game-start to start the game");

            //Go to next stage of conversationbuilder
            return new SizeWorldBorderPromptConfig(plugin);
        }else {
            //Send message to player and asks again
            context.getForWhom().sendRawMessage(ChatColor.AQUA + "Sorry, that isn't yes or no. Please send yes or no.");
            // A fresh prompt repeats the question; the answer list is left as it was, so index 1
            // is still free for the next valid reply.
            return new SoftHardcorePromptConfig(plugin);
        }

    }

    public SoftHardcorePromptConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
