/*
 * Registers itself as an event listener of the given plug-in when it is built.
 */
package main;

import org.bukkit.event.Listener;

public class mel implements Listener {

	public mel(main_2 plugin) {

		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}

}
