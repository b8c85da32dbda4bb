// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.scoreboard;

public class Score {

	private final String entry;
	private int score;

	public Score(String entry) {
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
