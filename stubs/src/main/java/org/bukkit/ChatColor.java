// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    DARK_GRAY, GRAY, RED, AQUA, GOLD, GREEN, YELLOW, WHITE;

    /**
     * Replaces every occurrence, while Bukkit only replaces one that is followed by a valid code
     * character.
     */
    public static String translateAlternateColorCodes(char alternateChar, String text) { return text.replace(alternateChar, '\u00a7'); }

    @Override
    public String toString() { return "\u00a7" + "87cb6aef".charAt(ordinal()); }
}
