// Stand-in for the Bukkit server API, not the real one: repeating tasks run on the ticks that the host counts.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	private static class Task {

		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = Math.max(1, period);
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.next <= tick) {
					task.next = tick + task.period;
					try {
						task.run.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
