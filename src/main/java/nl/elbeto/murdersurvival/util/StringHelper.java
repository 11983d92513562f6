package nl.elbeto.murdersurvival.util;

import org.bukkit.ChatColor;

public class StringHelper {

    //Turns '&' colour codes such as "&c" into chat colours
    public static String format(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    //Shows the text in the highlight colour, then goes on in the colour after
    public static String highlight(String text, ChatColor after) {
        // RED is the highlight colour. The colour given as after is the one the rest of the text
        // is shown in.
        return ChatColor.RED + text + after;
    }
}
