// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    /** Turns altColorChar followed by a colour or format code into the section sign that clients read. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps code case; Bukkit lowercases it.
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    @Override
    public String toString() { return "\u00a7" + code; }
}
