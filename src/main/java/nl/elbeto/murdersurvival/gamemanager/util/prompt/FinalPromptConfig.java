/*
 * Last step of the setup conversation: it reads back the three answers collected by the earlier
 * prompts and shows them together.
 */
package nl.elbeto.murdersurvival.gamemanager.util.prompt;

import nl.elbeto.murdersurvival.MurderSurvival;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;
import org.bukkit.entity.Player;

public class FinalPromptConfig extends MessagePrompt {

    private final MurderSurvival plugin;

    //End of conversation
    @Override
    protected Prompt getNextPrompt(ConversationContext context) {
        // A MessagePrompt takes no input, so the conversation closes right after this text is
        // shown.
        return END_OF_CONVERSATION;
    }

    //Send the message to player
    @Override
    public String getPromptText(ConversationContext context) {
        //Get all chosen settings and send them to the player
        Player player = (Player) context.getForWhom();
        // Indexes follow the order the answers were added: 0 is the murderer amount, 1 is
        // soft-hardcore as true or false, 2 is the world border size; the list must hold all
        // three, since a missing list or index throws.
        String answerAmount = plugin.getGameUtils().getAnswers(player).get(0);
        String softHardcoreOn = plugin.getGameUtils().getAnswers(player).get(1);
        String sizeWorldBorder = plugin.getGameUtils().getAnswers(player).get(2);

        return ChatColor.AQUA + "You have chosen for: " + ChatColor.RED + answerAmount + ChatColor.AQUA + " murderers. "+"And the soft-hardcore setting has been set to: " + ChatColor.RED + softHardcoreOn + ChatColor.AQUA + ". Also, the WorldBorder has been set to: "
                 + ChatColor.RED + sizeWorldBorder + ChatColor.AQUA + " blocks in total. Send " + ChatColor.RED + "/game-start" + ChatColor.AQUA + " to start the game";
    }

    public FinalPromptConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
