// Stand-in for the Bukkit server API, not the real one: an online player; what it is sent is printed as "[NAME] message".
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {

	private final int level;
	private final int foodLevel;
	private final World world;
	private final GameMode gameMode;
	private boolean op;
	private Scoreboard scoreboard;

	public Player(String name, int level, int foodLevel, World world, GameMode gameMode) {
		super(name);
		this.level = level;
		this.foodLevel = foodLevel;
		this.world = world;
		this.gameMode = gameMode;
	}

	public int getLevel() {
		return level;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public World getWorld() {
		return world;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// An operator holds every permission; other players hold none.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
