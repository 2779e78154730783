// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit;

/**
 * The colours the plugin names; the codes themselves come from bungeecord-chat.
 */
public enum ChatColor {
    GREEN, RED;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
