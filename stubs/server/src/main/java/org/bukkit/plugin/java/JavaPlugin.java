// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plugin's main class. Its plugin.yml, jar (or classes folder) and data folder are known
 * before the subclass's own fields are built.
 */
public abstract class JavaPlugin {

    static Map<String, Object> nextDescription;
    static File nextFile;
    static File nextDataFolder;

    private final Map<String, Object> description = nextDescription;
    private final File file = nextFile;
    private final File dataFolder = nextDataFolder;
    private final String name = String.valueOf(description.get("name"));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            Bukkit.getServer().print("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
        }
    };
    private boolean enabled;
    private FileConfiguration config;

    protected JavaPlugin() {
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, settings) -> commands.put(String.valueOf(command), new PluginCommand(
                    String.valueOf(command), settings instanceof Map<?, ?> map ? (String) map.get("usage") : null)));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs onEnable or onDisable when the state changes.
     */
    public void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            if (value) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * A command declared in plugin.yml, or null.
     */
    public PluginCommand getCommand(String command) {
        return commands.get(command);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /**
     * Copies the plugin's own resource into its data folder, unless it is there and replace is false.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try {
            byte[] data = readResource(file, resourcePath);
            if (data == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
            }
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), data);
            }
        } catch (IOException e) {
            logger.severe("Could not save " + out + ": " + e);
        }
    }

    /**
     * A file of a plugin jar or classes folder, or null when it has none.
     */
    static byte[] readResource(File plugin, String path) throws IOException {
        if (plugin.isDirectory()) {
            File resource = new File(plugin, path);
            return resource.isFile() ? Files.readAllBytes(resource.toPath()) : null;
        }
        try (JarFile jar = new JarFile(plugin)) {
            JarEntry entry = jar.getJarEntry(path);
            return entry == null ? null : jar.getInputStream(entry).readAllBytes();
        }
    }
}
