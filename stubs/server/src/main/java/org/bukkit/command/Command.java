// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
