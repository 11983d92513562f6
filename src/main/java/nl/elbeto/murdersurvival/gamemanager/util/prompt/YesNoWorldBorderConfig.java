package nl.elbeto.murdersurvival.gamemanager.util.prompt;

import java.util.Locale;

import nl.elbeto.murdersurvival.MurderSurvival;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;

/**
 * Confirms the world border size before the final summary.
 */
public class YesNoWorldBorderConfig extends StringPrompt {

    private final MurderSurvival plugin;

    @Override
    public String getPromptText(ConversationContext context) {
        //Change the bossbar message
        plugin.getBossBarManager().changeBar("&f Type no to change the size of the WorldBorder");

        //Get the WorldBorder size and send it to the player
        Player player = (Player) context.getForWhom();
        // Index 2 holds the border size added by SizeWorldBorderPromptConfig.
        String sizeWorldBorder = plugin.getGameUtils().getAnswers(player).get(2);
        return ChatColor.AQUA + "At this point you have chosen for: " + ChatColor.RED + sizeWorldBorder + ChatColor.AQUA + " blocks in size. " +
                "Is this the amount you want? Type yes to continue, type no to change it.";
    }

    @Override
    public Prompt acceptInput(ConversationContext context, String input) {
        assert input != null;
        //If this is yes, go to the final step
        if(input.toLowerCase(Locale.ROOT).equals("yes")){
            return new FinalPromptConfig(plugin);
        }else if(input.toLowerCase(Locale.ROOT).equals("no")){
            //Remove last answer which was size of WorldBorder
            plugin.getGameUtils().removeAnswer(((Player)context.getForWhom()), 2);
            return new SizeWorldBorderPromptConfig(plugin);
        }else{
            //Send message to player and asks again
            context.getForWhom().sendRawMessage(ChatColor.AQUA + "Sorry, that isn't yes or no. Please send yes or no.");
            return new YesNoWorldBorderConfig(plugin);
        }

    }

    public YesNoWorldBorderConfig(MurderSurvival plugin) {this.plugin = plugin;}
}
