// Stand-in for the Bukkit API: a prompt that only shows its text and moves on.
package org.bukkit.conversations;

public abstract class MessagePrompt implements Prompt {

    @Override
    public boolean blocksForInput(ConversationContext context) {
        return false;
    }

    @Override
    public Prompt acceptInput(ConversationContext context, String input) {
        return getNextPrompt(context);
    }

    protected abstract Prompt getNextPrompt(ConversationContext context);
}
