/*
 * Confirms the murderer amount chosen in the previous step by reading it back from index 0 of the
 * organiser's answer list. Yes moves on to the soft-hardcore question, no returns to the amount
 * prompt, and any other reply asks again.
 */
package nl.elbeto.murdersurvival.gamemanager.util.prompt;

import java.util.Locale;

import nl.elbeto.murdersurvival.MurderSurvival;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;

public class YesNoPromptConfig extends StringPrompt {

    private final MurderSurvival plugin;

    @Override
    public String getPromptText(ConversationContext context) {
        //Change the bossbar message
        plugin.getBossBarManager().changeBar("&f Type no to change the amount of murderers");

        //Get the murderAmount and send it to the player
        Player player = (Player) context.getForWhom();
        // Index 0 is the amount NumericPromptConfig added; because that prompt empties the list
        // whenever it is shown, a no followed by a new amount puts the new value back at index 0.
        String answerAmount = plugin.getGameUtils().getAnswers(player).get(0);
        return ChatColor.AQUA + "At this point you have chosen for: " + ChatColor.RED + answerAmount + ChatColor.AQUA + " murderers. " +
                "Is this the amount you want? Type" + ChatColor.RED + " yes" + ChatColor.AQUA + " to continue, type " + ChatColor.RED + "no" +
                ChatColor.AQUA + " to change it.";
    }

    @Override
    public Prompt acceptInput(ConversationContext context, String input) {
        assert input != null;
        //If this is yes, go to the next step
        if(input.toLowerCase(Locale.ROOT).equals("yes")){
            return new SoftHardcorePromptConfig(plugin);
        }else if(input.toLowerCase(Locale.ROOT).equals("no")){
            return new NumericPromptConfig(plugin);
        }else{
            //Send message to player and asks again
            context.getForWhom().sendRawMessage(ChatColor.AQUA + "Sorry, that isn't yes or no. Please send yes or no.");
            // Nothing is added or removed here, so the list still holds just the amount when the
            // question repeats.
            return new YesNoPromptConfig(plugin);
        }

    }

    public YesNoPromptConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
