// Stand-in for the Bukkit API: a prompt that takes only a number and asks again for anything else.
package org.bukkit.conversations;

public abstract class NumericPrompt implements Prompt {

    @Override
    public boolean blocksForInput(ConversationContext context) {
        return true;
    }

    @Override
    public Prompt acceptInput(ConversationContext context, String input) {
        String text = input.trim();
        if (text.matches("-?\\d{1,9}")) {
            return acceptValidatedInput(context, Integer.valueOf(text));
        }
        // Ten or more digits give a Double here, where Bukkit would give a Long.
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return acceptValidatedInput(context, Double.valueOf(text));
        }
        context.getForWhom().sendRawMessage("That is not a number.");
        return this;
    }

    protected abstract Prompt acceptValidatedInput(ConversationContext context, Number input);
}
