// Bukkit API stand-in.
package org.bukkit;

public final class ChatColor {

    // the code char followed by a colour or format code becomes '§' and that code
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orxA-FK-ORX])", "§");
    }
}
