// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Builds the main classes of plugin jars (or classes folders) from their plugin.yml.
 */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /**
     * All the plugins of one start share one class loader, which defines their classes itself
     * before it asks the server's: they see each other's classes, and each start has fresh
     * statics. A plugin comes after those it names in depend and softdepend.
     */
    @SuppressWarnings("unchecked")
    public static List<JavaPlugin> loadPlugins(File pluginsFolder, File... files) throws Exception {
        URL[] urls = new URL[files.length];
        Map<File, Map<String, Object>> descriptions = new HashMap<>();
        for (int i = 0; i < files.length; i++) {
            urls[i] = files[i].toURI().toURL();
            byte[] yml = JavaPlugin.readResource(files[i], "plugin.yml");
            if (yml == null) {
                throw new IllegalArgumentException(files[i] + " has no plugin.yml");
            }
            descriptions.put(files[i], new Yaml().load(new String(yml, StandardCharsets.UTF_8)));
        }
        ClassLoader loader = new URLClassLoader(urls, JavaPluginLoader.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    try {
                        return loaded != null ? loaded : findClass(className);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(className, resolve);
                    }
                }
            }
        };
        List<File> pending = new ArrayList<>(List.of(files));
        List<JavaPlugin> plugins = new ArrayList<>();
        while (!pending.isEmpty()) {
            File next = pending.stream().filter(file -> pending.stream().noneMatch(
                    other -> dependsOn(descriptions.get(file), descriptions.get(other).get("name")))).findFirst().orElse(pending.get(0));
            pending.remove(next);
            JavaPlugin.nextDescription = descriptions.get(next);
            JavaPlugin.nextFile = next;
            JavaPlugin.nextDataFolder = new File(pluginsFolder, String.valueOf(JavaPlugin.nextDescription.get("name")));
            JavaPlugin.nextDataFolder.mkdirs();
            plugins.add((JavaPlugin) Class.forName((String) JavaPlugin.nextDescription.get("main"), true, loader)
                    .getDeclaredConstructor().newInstance());
        }
        return plugins;
    }

    private static boolean dependsOn(Map<String, Object> description, Object name) {
        for (String key : new String[] {"depend", "softdepend"}) {
            if (description.get(key) instanceof List<?> names && names.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
