// Stand-in for the Bukkit API: hands a player's chat lines to one prompt after another.
package org.bukkit.conversations;

public class Conversation {

    private final Conversable forWhom;
    private final ConversationContext context;
    private final boolean localEcho;
    private Prompt currentPrompt;

    public Conversation(Conversable forWhom, Prompt firstPrompt, boolean localEcho) {
        this.forWhom = forWhom;
        this.context = new ConversationContext(forWhom);
        this.localEcho = localEcho;
        this.currentPrompt = firstPrompt;
    }

    public void begin() {
        // This replaces any conversation in progress, where Bukkit queues the new one behind it.
        forWhom.setConversation(this);
        showPrompts();
    }

    // The current prompt takes the line and gives the next one
    public void acceptInput(String input) {
        if (localEcho) {
            forWhom.sendRawMessage(input);
        }
        currentPrompt = currentPrompt.acceptInput(context, input);
        showPrompts();
    }

    // Shows prompts until one waits for input; the conversation ends at END_OF_CONVERSATION
    private void showPrompts() {
        while (currentPrompt != Prompt.END_OF_CONVERSATION) {
            forWhom.sendRawMessage(currentPrompt.getPromptText(context));
            if (currentPrompt.blocksForInput(context)) {
                return;
            }
            currentPrompt = currentPrompt.acceptInput(context, null);
        }
        forWhom.setConversation(null);
    }
}
