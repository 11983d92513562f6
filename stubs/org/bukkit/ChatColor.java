// Stand-in for the Bukkit API: the chat colours that the plugin uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    WHITE('f'),
    RESET('r');

    private static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }

    // Turns each altColorChar that is followed by a known code, such as "&c", into that colour
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, only these five lowercase codes are turned.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            for (ChatColor color : values()) {
                if (chars[i] == altColorChar && chars[i + 1] == color.code) {
                    chars[i] = COLOR_CHAR;
                }
            }
        }
        return new String(chars);
    }

    public static String stripColor(String text) {
        return text.replaceAll(COLOR_CHAR + ".", "");
    }
}
