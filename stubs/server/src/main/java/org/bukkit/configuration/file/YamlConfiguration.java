// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /**
     * An empty configuration when the file is absent, empty or not YAML (then it says so).
     */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                Object root = new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
                if (root instanceof Map<?, ?> values) {
                    config.map.putAll((Map<String, Object>) values);
                }
            } catch (IOException | YAMLException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
