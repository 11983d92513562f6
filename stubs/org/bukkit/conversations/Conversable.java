// Stand-in for the Bukkit API: who a conversation is held with.
package org.bukkit.conversations;

public interface Conversable {

    void sendRawMessage(String message);

    // The conversation that takes this one's chat lines from now on, or null when it has ended
    void setConversation(Conversation conversation);
}
