// Stand-in for the Bukkit API.
package org.bukkit.conversations;

public class ConversationContext {

    private final Conversable forWhom;

    /**
     * Bukkit's constructor also takes the plugin and session data.
     */
    public ConversationContext(Conversable forWhom) {
        this.forWhom = forWhom;
    }

    public Conversable getForWhom() {
        return forWhom;
    }
}
