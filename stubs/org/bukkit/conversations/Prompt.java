// Stand-in for the Bukkit API: one step of a conversation.
package org.bukkit.conversations;

public interface Prompt {

    Prompt END_OF_CONVERSATION = null;

    String getPromptText(ConversationContext context);

    // False for a prompt that goes on without waiting for a chat line
    boolean blocksForInput(ConversationContext context);

    Prompt acceptInput(ConversationContext context, String input);
}
