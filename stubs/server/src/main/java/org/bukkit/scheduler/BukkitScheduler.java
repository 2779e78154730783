// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks as ticks pass, 20 a second.
 */
public class BukkitScheduler {

    private long currentTick;
    private final List<Task> tasks = new ArrayList<>();

    private static final class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    /**
     * First run after delay ticks (0: the next tick), then every period ticks.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return tasks.size();
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= currentTick && tasks.contains(task)) {
                    task.due = currentTick + task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
