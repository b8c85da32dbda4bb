// Stand-in for the Bukkit server API, not the real one.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE
}
