// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The loaded plugins, and the listeners that events reach in the order they were registered.
 */
public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<JavaPlugin> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    public void addPlugin(JavaPlugin plugin) {
        plugins.add(plugin);
    }

    /**
     * A loaded plugin, enabled or not, or null.
     */
    public JavaPlugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /**
     * Hands the event to each handler that takes it; a handler's failure is printed and the
     * rest still run.
     */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.plugin().isEnabled() && handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.plugin().getName() + ": " + e.getCause());
                    e.getCause().printStackTrace();
                }
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        Bukkit.getServer().print("Enabling " + plugin.getName());
        enabled.add(plugin);
        plugin.setEnabled(true);
    }

    /**
     * Runs onDisable and stops the plugin's listeners, commands and tasks.
     */
    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.isEnabled()) {
            Bukkit.getServer().print("Disabling " + plugin.getName());
            plugin.setEnabled(false);
            handlers.removeIf(handler -> handler.plugin() == plugin);
            Bukkit.getScheduler().cancelTasks(plugin);
        }
    }

    /**
     * Last enabled first.
     */
    public void disablePlugins() {
        for (int i = enabled.size() - 1; i >= 0; i--) {
            disablePlugin(enabled.get(i));
        }
    }

    /**
     * The command of that name of an enabled plugin, or null.
     */
    public PluginCommand getCommand(String name) {
        for (JavaPlugin plugin : enabled) {
            PluginCommand command = plugin.getCommand(name);
            if (plugin.isEnabled() && command != null) {
                return command;
            }
        }
        return null;
    }
}
