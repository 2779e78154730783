// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;

/**
 * The console or a player. An operator, as the console is, holds every permission; others only
 * those granted to them.
 */
public class CommandSender {

    private final String name;
    private boolean op;
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /**
     * Kept for tests, and printed to the console as [name] text.
     */
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void grant(String node) {
        permissions.add(node);
    }

    public void setOp(boolean value) {
        op = value;
    }
}
