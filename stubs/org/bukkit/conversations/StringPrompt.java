// Stand-in for the Bukkit API: a prompt that waits for any chat line.
package org.bukkit.conversations;

public abstract class StringPrompt implements Prompt {

    @Override
    public boolean blocksForInput(ConversationContext context) {
        return true;
    }
}
