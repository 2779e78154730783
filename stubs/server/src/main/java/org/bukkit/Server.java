// Stand-in for a Minecraft server and the Bukkit API, not the real ones (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads plugins and plays a console: players join, type commands, click and die, ticks pass.
 * Plugins keep their data under plugins/ of the folder it runs in.
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender("Console", true);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<String> output = new ArrayList<>();
    private boolean running = true;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /**
     * java -jar server.jar PLUGIN.jar...; console lines come from standard input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && server.running; line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }

    /**
     * Builds every plugin, then enables them in order.
     */
    public void load(File... plugins) throws Exception {
        List<JavaPlugin> loaded = JavaPluginLoader.loadPlugins(new File(folder, "plugins"), plugins);
        loaded.forEach(pluginManager::addPlugin);
        loaded.forEach(pluginManager::enablePlugin);
        print("Done: " + loaded.size() + " plugins loaded");
    }

    /**
     * One console line: join, op, perm, give, tick, stop, NAME followed by an action or /command,
     * or a console command.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1]);
                case "op" -> players.get(words[1]).setOp(true);
                case "perm" -> players.get(words[1]).grant(words[2]);
                case "give" -> players.get(words[1]).getInventory().addItem(
                        new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                case "tick" -> scheduler.tick(words.length > 1 ? Long.parseLong(words[1]) : 1);
                case "stop" -> stop();
                default -> {
                    Player player = players.get(words[0]);
                    if (player != null && words.length > 1) {
                        act(player, words, line.trim().substring(words[0].length()).trim());
                    } else {
                        dispatchCommand(console, line);
                    }
                }
            }
        } catch (RuntimeException e) {
            print("Cannot do '" + line + "': " + e);
        }
    }

    private void join(String name) {
        if (players.containsKey(name)) {
            print(name + " is already online");
            return;
        }
        Player player = new Player(name);
        players.put(name, player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void act(Player player, String[] words, String action) {
        String name = player.getName();
        if (action.startsWith("/")) {
            dispatchCommand(player, action.substring(1));
            return;
        }
        switch (words[1]) {
            case "rightclick" -> {
                PlayerInteractEvent event = new PlayerInteractEvent(player,
                        words.length > 2 && words[2].equals("block") ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR);
                pluginManager.callEvent(event);
                print(event.isCancelled() ? name + "'s right-click was cancelled" : name + " right-clicked");
            }
            case "click" -> {
                InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    print(name + "'s click was left uncancelled");
                }
            }
            case "look" -> {
                print(name + " sees " + player.getOpenInventory().getTitle());
                describe(player.getOpenInventory().getTopInventory(), false);
                print(name + "'s inventory:");
                describe(player.getInventory(), true);
            }
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player));
            default -> print("Unknown action: " + action);
        }
    }

    private void describe(Inventory inventory, boolean unnamed) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            String name = item == null ? "" : Objects.toString(item.getItemMeta().getDisplayName(), "");
            if (item != null && (unnamed || !name.isBlank())) {
                print("  " + slot + ": " + item.getType() + " x" + item.getAmount() + " \"" + name + "\" " + item.getItemMeta().getLore());
            }
        }
    }

    /**
     * Says "Unknown command" for a command that no enabled plugin declares.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Only commands that enabled plugins declare are looked up, by the first word in lower
        // case. A real Bukkit server also has built-in commands, but there are none here, so even
        // /help gets the unknown-command reply.
        PluginCommand command = pluginManager.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public int broadcastMessage(String message) {
        // Real Bukkit broadcasts to holders of the user broadcast permission. Here every online
        // player and the console get the message whatever their permissions, and the count
        // returned leaves the console out.
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    /**
     * Disables every plugin, last enabled first.
     */
    public void stop() {
        if (running) {
            running = false;
            pluginManager.disablePlugins();
            print("Server stopped");
        }
    }

    /**
     * A console line, without colour codes; kept for tests.
     */
    public void print(String line) {
        String plain = net.md_5.bungee.api.ChatColor.stripColor(line);
        output.add(plain);
        System.out.println(plain);
    }

    public List<String> getOutput() {
        return output;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public Player getPlayerExact(String name) {
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
