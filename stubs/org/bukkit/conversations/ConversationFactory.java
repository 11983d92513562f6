// Stand-in for the Bukkit API: builds conversations.
package org.bukkit.conversations;

import org.bukkit.plugin.Plugin;

public class ConversationFactory {

    private Prompt firstPrompt;
    private boolean localEcho = true;

    public ConversationFactory(Plugin plugin) {
    }

    public ConversationFactory withFirstPrompt(Prompt firstPrompt) {
        this.firstPrompt = firstPrompt;
        return this;
    }

    // With local echo on, each chat line is repeated back to whoever typed it
    public ConversationFactory withLocalEcho(boolean localEcho) {
        this.localEcho = localEcho;
        return this;
    }

    public Conversation buildConversation(Conversable forWhom) {
        return new Conversation(forWhom, firstPrompt, localEcho);
    }
}
