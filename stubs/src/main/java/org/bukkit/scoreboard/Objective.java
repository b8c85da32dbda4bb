// Stand-in for the Bukkit server API, not the real one: a titled list of scores, one an entry name.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {

	private final Map<String, Score> scores = new LinkedHashMap<>();
	private DisplaySlot slot;
	private String displayName;

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	// Entries are keyed by the player's name, so two lines of the same text are one entry.
	public Score getScore(OfflinePlayer player) {
		return scores.computeIfAbsent(player.getName(), Score::new);
	}

	public Collection<Score> getScores() {
		return scores.values();
	}
}
