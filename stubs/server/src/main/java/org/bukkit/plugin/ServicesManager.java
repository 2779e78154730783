// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * One provider a service class, registered by the plugin that serves it.
 */
public class ServicesManager {

    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider, JavaPlugin plugin) {
        providers.put(service, new RegisteredServiceProvider<>(provider));
    }

    /**
     * Null when no plugin serves it.
     */
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }
}
