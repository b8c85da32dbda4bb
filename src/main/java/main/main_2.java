/*
 * Draws a per-player sidebar scoreboard from config lines and lets players and staff switch it on
 * and off and edit it with three commands. At enable, the config defaults are written, the reload
 * period and line count are read once, and a repeating task is scheduled. Each run of that task
 * builds a fresh board for every online player whose toggle in the static Choose map is 1, as long
 * as the global EasyBoard.Enabled flag is true. Each line's name and score come from
 * replaceVariablesName and replaceVariablesValue, which fill placeholders from the player, the
 * server and the Essentials economy. The task and those two methods share the scratch fields text,
 * name, score and gameMode, so the task must set name before the line methods run. The edit
 * commands write straight to the config and save it; the task reads the title, names and values
 * afresh on every run, but Lines and ReloadTime only at enable.
 */
package main;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class main_2 extends JavaPlugin {

	/**
	 * Scratch string shared by the task, replaceVariablesName and replaceVariablesValue; each of
	 * them overwrites it, so no caller can rely on what it holds after another call.
	 */
	String text;

	/**
	 * Reload period in seconds from EasyBoard.ReloadTime, read once in onEnable; it is multiplied
	 * by 20 to give the task period in ticks.
	 */
	int repeat;

	int score;
	/**
	 * One more than EasyBoard.Lines, used as the exclusive upper bound of the draw loop; it is
	 * read only at enable, so setlines takes effect only after the plugin is enabled again.
	 */
	int lineLimit;

	int gameMode;
	/**
	 * The current target's name cut to at most 16 characters; the task sets it just before the
	 * line methods use it for %pname.
	 */
	String name;
	String line;

	/**
	 * Per-player toggle keyed by player name: 1 shows the board, 0 hides it, and an absent entry
	 * is set to 1 on the next run. It lives only in memory, so every player starts shown again
	 * after a restart.
	 */
	static HashMap<String, Integer> Choose = new HashMap<String, Integer>();
	static HashMap<String, Integer> ChooseAll = new HashMap<String, Integer>();

	/**
	 * Scratch holders for the edit commands: ID is the parsed line number, and Name and Value hold
	 * the text being written or read back.
	 */
	int ID;
	String Name;
	String Value;

	int money;

	public void onEnable() {

		// Defaults must be in place before the reads below, or a fresh install would read
		// ReloadTime and Lines as 0.
		loadConfig();

		repeat = this.getConfig().getInt("EasyBoard.ReloadTime");
		lineLimit = this.getConfig().getInt("EasyBoard.Lines") + 1;

		registerEvent();

		System.out.println("EasyBoard Enabled!");

		// This runs on the main server thread, which is why the shared scratch fields (name,
		// text, score, gameMode) can be reused between methods without locking. The first run is
		// after 20 ticks (about 1 s at 20 ticks per second), then every 20 * repeat ticks;
		// ReloadTime 2 gives 40 ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			public void run() {

				// Checked on every run, so /EasyBoardAll on or off takes effect at the next run
				// without rescheduling the task.
				if (getConfig().getBoolean("EasyBoard.Enabled")) {

					// A snapshot of the players online at this run; a player who joins later is
					// drawn on the next run.
					Player[] players = getServer().getOnlinePlayers();
					for (int i = 0; i < players.length; i++) {

						final Player target = players[i];

						// The comparison below unboxes the Integer, so a null here would throw
						// NullPointerException; a first sighting therefore defaults the toggle to
						// on.
						if (Choose.get(target.getName()) == null) {

							Choose.put(target.getName(), 1);

						}

						if (Choose.get(target.getName()) == 1) {

							// Player names longer than 16 characters are cut to their first 16 for
							// %pname.
							if (target.getName().length() > 16) {

								name = target.getName().substring(0, 16);

							} else {

								name = target.getName();

							}

							// The title must be applied before the line loop, because
							// replaceVariablesName and replaceVariablesValue overwrite text.
							text = getConfig().getString("EasyBoard.Title");

							ScoreboardManager manager = Bukkit
									.getScoreboardManager();
							// A new board is built on each run rather than updated, so lines
							// removed from the config vanish and no stale scores remain.
							Scoreboard board = manager.getNewScoreboard();

							// The dummy criterion means scores change only through the setScore
							// calls below.
							final Objective objective = board
									.registerNewObjective("test", "dummy");

							objective.setDisplaySlot(DisplaySlot.SIDEBAR);
							// The red code comes first, so a title that begins with its own color
							// code from settitle shows in that color instead.
							objective.setDisplayName(ChatColor.RED + text);

							// lineLimit is Lines + 1, so this runs lineNumber = 1 through Lines; with
							// Lines = 4, lineLimit = 5 and lines 1 to 4 are drawn. Only IDs 1 to 15
							// have a branch below, so any higher lineNumber draws nothing.
							for (int lineNumber = 1; lineLimit > lineNumber; lineNumber++) {

								// A line with no name in the config, such as one above 4 after
								// setlines, is left off the board until setname gives it one.
								if (getConfig().getString("EasyBoard.Board." + lineNumber + ".name") == null) {

									continue;

								}

								// Each of the fifteen branches does the same thing: the name is
								// rendered first as the score entry, then the value is computed as
								// its number. Both methods overwrite text, and
								// replaceVariablesName also writes gameMode, so neither result may
								// be read from those fields after the call. The sidebar orders
								// lines by score, not by lineNumber.
								if (lineNumber == 1) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 2) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 3) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 4) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 5) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 6) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 7) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 8) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 9) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(target,
											lineNumber));

								}

								if (lineNumber == 10) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

								if (lineNumber == 11) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

								if (lineNumber == 12) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

								if (lineNumber == 13) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

								if (lineNumber == 14) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

								if (lineNumber == 15) {

									final Score lineScore = objective
											.getScore(Bukkit
													.getOfflinePlayer(replaceVariablesName(
															target, lineNumber)));
									lineScore.setScore(replaceVariablesValue(
											target, lineNumber));

								}

							}

							// Replaces whatever board the player had with the one just built.
							target.setScoreboard(board);

						}

					}

				}

			}

		}, 20L, 20 * repeat);

	}

	public void onDisable() {

		System.out.println("EasyBoard Disabled!");

	}

	/**
	 * Handles /EasyBoard, /EasyBoardAll and /EasyBoardEdit, matched by command name without case.
	 * Every branch for these three returns true, including unknown subcommands, so Bukkit never
	 * prints the usage text for them.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {

		// These commands are for players only; any other sender, such as the console, is told so.
		if (!(sender instanceof Player)) {

			sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
					+ "EasyBoard" + ChatColor.GOLD + "]" + " "
					+ ChatColor.RED + "Only players can use this command!");

			return true;

		}

		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("EasyBoard")) {

			if (p.hasPermission("EasyBoard.Toggle.Own")) {

				if (args.length == 1) {

					// Only the toggle changes here; the board reappears at the next task run, and
					// not at all while EasyBoard.Enabled is false.
					if (args[0].equalsIgnoreCase("on")) {

						Choose.put(p.getName(), 1);

						p.sendMessage(ChatColor.GOLD
								+ "["
								+ ChatColor.GREEN
								+ "EasyBoard"
								+ ChatColor.GOLD
								+ "]"
								+ " "
								+ ChatColor.RED
								+ "EasyBoard is now Enabled for you!");

						return true;

					} else if (args[0].equalsIgnoreCase("off")) {

						// Setting 0 stops the task from redrawing this player, and the empty board
						// below clears the one already shown.
						Choose.put(p.getName(), 0);

						ScoreboardManager manager = Bukkit
								.getScoreboardManager();
						Scoreboard emptyBoard = manager.getNewScoreboard();

						p.setScoreboard(emptyBoard);

						p.sendMessage(ChatColor.GOLD
								+ "["
								+ ChatColor.GREEN
								+ "EasyBoard"
								+ ChatColor.GOLD
								+ "]"
								+ " "
								+ ChatColor.RED
								+ "EasyBoard is now Disabled for you!");

						return true;

					}

					// A single argument other than on or off is accepted silently, with no
					// message.
					return true;

				} else {

					p.sendMessage(ChatColor.GOLD
							+ "["
							+ ChatColor.GREEN
							+ "EasyBoard"
							+ ChatColor.GOLD
							+ "]"
							+ " "
							+ ChatColor.RED
							+ "Use /EasyBoard [on/off]!");

					return true;

				}

			} else {

				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
						+ "EasyBoard" + ChatColor.GOLD + "]" + " "
						+ ChatColor.RED + "You Do Not Have The Permisson"
						+ ChatColor.GREEN + " EasyBoard.Toggle.Own"
						+ ChatColor.RED + " For The Command " + ChatColor.GOLD
						+ "/EasyBoard");

				return true;

			}

		} else if (cmd.getName().equalsIgnoreCase("EasyBoardall")) {

			if (p.hasPermission("EasyBoard.Toggle.All")) {

				if (args.length == 1) {

					if (args[0].equalsIgnoreCase("on")) {

						// The flag is saved to disk as well as set in memory, so the choice
						// survives a restart.
						getConfig().set("EasyBoard.Enabled", true);

						saveConfig();

						p.sendMessage(ChatColor.GOLD
								+ "["
								+ ChatColor.GREEN
								+ "EasyBoard"
								+ ChatColor.GOLD
								+ "]"
								+ " "
								+ ChatColor.RED
								+ "EasyBoard is now Enabled for All!");

						return true;

					} else if (args[0].equalsIgnoreCase("off")) {

						getConfig().set("EasyBoard.Enabled", false);

						saveConfig();

						// The task stops drawing once the flag is false but leaves the last boards
						// in place, so each online player gets an empty board here. Per-player
						// toggles in Choose are left as they are.
						Player[] players = getServer().getOnlinePlayers();
						for (int i = 0; i < players.length; i++) {

							final Player target = players[i];

							ScoreboardManager manager = Bukkit
									.getScoreboardManager();
							Scoreboard emptyBoard = manager.getNewScoreboard();
							target.setScoreboard(emptyBoard);

						}

						p.sendMessage(ChatColor.GOLD
								+ "["
								+ ChatColor.GREEN
								+ "EasyBoard"
								+ ChatColor.GOLD
								+ "]"
								+ " "
								+ ChatColor.RED
								+ "EasyBoard is now Disabled for all!");

						return true;

					}

					return true;

				} else {

					p.sendMessage(ChatColor.GOLD
							+ "["
							+ ChatColor.GREEN
							+ "EasyBoard"
							+ ChatColor.GOLD
							+ "]"
							+ " "
							+ ChatColor.RED
							+ "Use /EasyBoardAll [on/off]!");

					return true;

				}

			} else {

				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
						+ "EasyBoard" + ChatColor.GOLD + "]" + " "
						+ ChatColor.RED + "You Do Not Have The Permisson"
						+ ChatColor.GREEN + " EasyBoard.Toggle.All"
						+ ChatColor.RED + " For The Command " + ChatColor.GOLD
						+ "/EasyBoardAll");

				return true;

			}

		} else if (cmd.getName().equalsIgnoreCase("EasyBoardedit")) {

			if (p.hasPermission("EasyBoard.Edit")) {

				// help and variables return here; any other single argument falls through to the
				// checks below, including the second length-1 block for the get commands.
				if (args.length == 1) {

					if (args[0].equalsIgnoreCase("help")) {

						p.sendMessage(ChatColor.RED
								+ "--------------EditCommands-------------");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED
								+ "/EasyBoardedit setname <ID> <NAME>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED
								+ "/EasyBoardedit setvalue <ID> <VALUE>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit settitle <TITLE>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit setreloadtime <TIME>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED
								+ "/EasyBoardedit setlines <NUMBER>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED
								+ "/EasyBoardedit getname <ID>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED
								+ "/EasyBoardedit getvalue <ID>");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit getlines");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit getreloadtime");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit gettitle");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit help");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "/EasyBoardedit variables");

						return true;

					} else if (args[0].equalsIgnoreCase("variables")) {

						p.sendMessage(ChatColor.RED
								+ "---------------Variables---------------");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%pname" + ChatColor.GREEN
								+ " returns PlayerName");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%pmoney" + ChatColor.GREEN
								+ " returns PlayerMoney");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%world" + ChatColor.GREEN
								+ " returns PlayerWorld");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%pgamemode"
								+ ChatColor.GREEN + " returns PlayerGamemode");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%banned" + ChatColor.GREEN
								+ " return how many players are banned");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%plevels" + ChatColor.GREEN
								+ " returns PlayerLevels");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%onlineplayers"
								+ ChatColor.GREEN
								+ " returns how many Players are online");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
								+ "EasyBoard" + ChatColor.GOLD + "]" + " "
								+ ChatColor.RED + "%pfood" + ChatColor.GREEN
								+ " returns PlayerFoodLevel");

						return true;

					}

				}

				// setname and setvalue take exactly one word for the text, since only args[2] is
				// stored; a name with spaces cannot be entered.
				if (args.length == 3) {

					if (args[0].equalsIgnoreCase("setname")) {

						// Integer.parseInt throws NumberFormatException on text such as abc, so in
						// that case the range check and the messages below are not reached.
						ID = Integer.parseInt(args[1]);

						if (ID >= 1 && ID <= 15) {

							// The name is stored with its & codes as typed; they become § codes
							// only when replaceVariablesName draws the line.
							Name = args[2];

							getConfig().set("EasyBoard.Board." + ID + ".name",
									Name);

							saveConfig();

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.GREEN + "EasyBoard Updatet!");

							return true;

						} else {

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "It's exesting ID's only from 1-15!");

							return true;

						}

					} else if (args[0].equalsIgnoreCase("setvalue")) {

						ID = Integer.parseInt(args[1]);

						if (ID >= 1 && ID <= 15) {

							// A value that is a plain number is drawn as that score; any other
							// text is drawn as 0 unless it is exactly one of the placeholders
							// replaceVariablesValue knows.
							Value = args[2];

							getConfig().set(
									"EasyBoard.Board." + ID + ".value", Value);

							saveConfig();

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.GREEN + "EasyBoard Updatet!");

							return true;

						} else {

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "It's exesting ID's only from 1-15!");

							return true;

						}

					}

				}

				if (args.length == 2) {

					if (args[0].equalsIgnoreCase("getname")) {

						ID = Integer.parseInt(args[1]);

						if (ID >= 1 && ID <= 15) {

							// For an ID with no name set, getString gives null and the message
							// shows the word null.
							Name = getConfig().getString(
									"EasyBoard.Board." + ID + ".name");

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.GREEN + "ID:" + ChatColor.GOLD
									+ ID + ChatColor.GREEN + " Name: "
									+ ChatColor.RED + Name);

							return true;

						} else {

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "It's exesting ID's only from 1-15!");

							return true;

						}

					} else if (args[0].equalsIgnoreCase("getvalue")) {

						ID = Integer.parseInt(args[1]);

						if (ID >= 1 && ID <= 15) {

							Value = getConfig().getString(
									"EasyBoard.Board." + ID + ".value");

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.GREEN + "ID:" + ChatColor.GOLD
									+ ID + ChatColor.GREEN + " Value: "
									+ ChatColor.RED + Value);

							return true;

						} else {

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "It's exesting ID's only from 1-15!");

							return true;

						}

					} else if (args[0].equalsIgnoreCase("setlines")) {

						// The line count is range-checked like an ID, 1 to 15, matching the
						// fifteen branches the task can draw.
						ID = Integer.parseInt(args[1]);

						if (ID >= 1 && ID <= 15) {

							// Stored as the text of args[1], for example 6, which getInt reads
							// back as 6; lineLimit changes only at the next enable.
							Value = args[1];

							getConfig().set("EasyBoard.Lines", Value);

							saveConfig();

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.GREEN + "EasyBoard Updatet!");

							return true;

						} else {

							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "It's exesting only Lines from 1-15!");

							return true;

						}
						
					}else if(args[0].equalsIgnoreCase("settitle")){
						
						// Only args[1] is taken, so a title is a single word.
						Name = args[1];
						
						// Only the lowercase codes &0 to &9 and &a to &f are converted; &A stays
						// as typed.
						Name = Name.replaceAll("&0", "§0");
						Name = Name.replaceAll("&1", "§1");
						Name = Name.replaceAll("&2", "§2");
						Name = Name.replaceAll("&3", "§3");
						Name = Name.replaceAll("&4", "§4");
						Name = Name.replaceAll("&5", "§5");
						Name = Name.replaceAll("&6", "§6");
						Name = Name.replaceAll("&7", "§7");
						Name = Name.replaceAll("&8", "§8");
						Name = Name.replaceAll("&9", "§9");
						Name = Name.replaceAll("&a", "§a");
						Name = Name.replaceAll("&b", "§b");
						Name = Name.replaceAll("&c", "§c");
						Name = Name.replaceAll("&d", "§d");
						Name = Name.replaceAll("&e", "§e");
						Name = Name.replaceAll("&f", "§f");
						
						getConfig().set("EasyBoard.Title", Name);
						saveConfig();
						
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "EasyBoard"
								+ ChatColor.GOLD + "]" + " "
								+ ChatColor.GREEN + "EasyBoard Updatet!");
						
						return true;
						
					}else if(args[0].equalsIgnoreCase("setreloadtime")){
						
						// Stored as text, and only a whole number from 1: 0 or other text would
						// read as 0 and run the task every tick. The period is read only at enable.
						Value = args[1];
						
						if (!Value.matches("[1-9][0-9]*")) {
							
							p.sendMessage(ChatColor.GOLD + "["
									+ ChatColor.GREEN + "EasyBoard"
									+ ChatColor.GOLD + "]" + " "
									+ ChatColor.RED
									+ "ReloadTime must be a whole number from 1!");
							
							return true;
							
						}
						
						getConfig().set("EasyBoard.ReloadTime", Value);
						
						saveConfig();
						
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "EasyBoard"
								+ ChatColor.GOLD + "]" + " "
								+ ChatColor.GREEN + "EasyBoard Updatet!");
						
						return true;
						
					}

				} 
				
				// Reached again after the first length-1 block when the argument was neither help
				// nor variables.
				if(args.length == 1){
					
					if(args[0].equalsIgnoreCase("gettitle")){
						
						Name = getConfig().getString("EasyBoard.Title");
						
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "EasyBoard"
								+ ChatColor.GOLD + "]" + " "
								+ ChatColor.GREEN +" Title: "+ChatColor.RED+Name);
						
						return true;
						
						
					}else if(args[0].equalsIgnoreCase("getreloadtime")){
						
						Value = getConfig().getString("EasyBoard.ReloadTime");
						
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "EasyBoard"
								+ ChatColor.GOLD + "]" + " "
								+ ChatColor.GREEN +" Time: "+ChatColor.RED+Value);
						
						return true;
						
					}else if(args[0].equalsIgnoreCase("getlines")){
						
						Value = getConfig().getString("EasyBoard.Lines");
						
						p.sendMessage(ChatColor.GOLD + "["
								+ ChatColor.GREEN + "EasyBoard"
								+ ChatColor.GOLD + "]" + " "
								+ ChatColor.GREEN +" Lines: "+ChatColor.RED+Value);
						
						return true;
						
					}
					
				}
				
				// Any argument count or subcommand not handled above ends here.
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
						+ "EasyBoard" + ChatColor.GOLD + "]" + " "
						+ ChatColor.RED
						+ "Use /EasyBoardedit help to see all Edit Commands!");

				return true;

			} else {

				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN
						+ "EasyBoard" + ChatColor.GOLD + "]" + " "
						+ ChatColor.RED + "You Do Not Have The Permisson"
						+ ChatColor.GREEN + " EasyBoard.Edit" + ChatColor.RED
						+ " For The Commands " + ChatColor.GOLD
						+ "/EasyBoardEdit");

				return true;

			}

		} else {

			// Any other command name returns false, which tells Bukkit to show that command's
			// usage text.
			return false;

		}

	}

	/**
	 * Turns & codes into § codes in one pass and matches without case; for example, &A1 becomes
	 * §A1.
	 */
	public static String replaceColors(String string) {

		return string.replaceAll("(?i)&([a-f0-9])", "\u00A7$1");

	}

	private void registerEvent() {

		// Keeps the created mel instance in MyEventListener, passing this plugin to it.
		MyEventListener = new mel(this);

	}

	/**
	 * Builds the visible text of one line: the config name with its placeholders filled, & codes
	 * turned into § codes, and the result cut to 16 characters. It reads the name field set by the
	 * task and overwrites text and gameMode.
	 */
	public String replaceVariablesName(Player target, Integer lineNumber) {

		// Never null here, because the task skips lines with no name before calling.
		text = this.getConfig().getString("EasyBoard.Board." + lineNumber + ".name");

		text = text.replaceAll("%pname", name);

		// Counts the players online at the time of this run.
		text = text.replaceAll("%onlineplayers", getServer()
				.getOnlinePlayers().length + "");

		text = text.replaceAll("%plevels", target.getLevel() + "");

		text = text.replaceAll("%pfood", target.getFoodLevel() + "");
		
		text = text.replaceAll("%world", target.getWorld().getName());

		text = text.replaceAll("%banned", getServer().getBannedPlayers()
				.size()
				+ "");

		// Only lowercase codes are converted here, unlike replaceColors, which accepts both cases.
		text = text.replaceAll("&0", "§0");
		text = text.replaceAll("&1", "§1");
		text = text.replaceAll("&2", "§2");
		text = text.replaceAll("&3", "§3");
		text = text.replaceAll("&4", "§4");
		text = text.replaceAll("&5", "§5");
		text = text.replaceAll("&6", "§6");
		text = text.replaceAll("&7", "§7");
		text = text.replaceAll("&8", "§8");
		text = text.replaceAll("&9", "§9");
		text = text.replaceAll("&a", "§a");
		text = text.replaceAll("&b", "§b");
		text = text.replaceAll("&c", "§c");
		text = text.replaceAll("&d", "§d");
		text = text.replaceAll("&e", "§e");
		text = text.replaceAll("&f", "§f");

		// The ordinal is compared with 0, 1 and 2 below; this method shows ordinal 1 as Survival
		// and 0 as Creative, and any other ordinal leaves %pgamemode in the text.
		gameMode = target.getGameMode().ordinal();

		if (gameMode == 1) {

			text = text.replaceAll("%pgamemode", "Survival");

		}

		if (gameMode == 0) {

			text = text.replaceAll("%pgamemode", "Creative");

		}

		if (gameMode == 2) {

			text = text.replaceAll("%pgamemode", "Adventure");

		}

		// If Essentials has no account for the name, the catch leaves %pmoney in the text
		// unchanged.
		try {

			text = text.replaceAll("%pmoney",
					Economy.getMoneyExact(target.getName()) + "");

		} catch (UserDoesNotExistException e) {

		}

		// The cut is counted after substitution and includes both characters of each color code;
		// for example, §4PocketMoney is 12 characters and fits, while text that renders as
		// §6OnlinePlayers123 keeps only §6OnlinePlayers1.
		if (text.length() > 16) {

			text = text.substring(0, 16);

		}

		return text;

	}

	/**
	 * Gives the score for one line. A raw value counts only when it is a plain number; otherwise
	 * the whole value, compared without case, must equal one placeholder, so text such as Level
	 * %plevels is not filled in.
	 */
	public Integer replaceVariablesValue(Player target, Integer lineNumber) {

		// A value that is missing or not a plain number reads as 0 here. That 0 is kept when none
		// of the placeholders below match, or when the money lookup fails.
		score = this.getConfig()
				.getInt("EasyBoard.Board." + lineNumber + ".value");
		// The value is read a second time as text, with an empty default so the comparisons below
		// never meet null.
		text = this.getConfig().getString(
				"EasyBoard.Board." + lineNumber + ".value", "");

		if (text.equalsIgnoreCase("%onlineplayers")) {

			score = getServer().getOnlinePlayers().length;

		}

		if (text.equalsIgnoreCase("%plevels")) {

			score = target.getLevel();

		}

		if (text.equalsIgnoreCase("%pfood")) {

			score = target.getFoodLevel();

		}
		
		// A world name has no number, so %world scores 0.
		if(text.equalsIgnoreCase("%world")){
			
			score = 0;
			
		}

		if (text.equalsIgnoreCase("%banned")) {

			score = getServer().getBannedPlayers().size();

		}

		if (text.equalsIgnoreCase("%pgamemode")) {

			score = target.getGameMode().ordinal();

			// swap the first two ordinals so survival shows 0 and creative 1
			if (score == 1) {

				score = 0;

			} else if (score == 0) {

				score = 1;

			}

		}

		if (text.equalsIgnoreCase("%pmoney")) {

			try {

				// intValue drops the fraction, so a balance of 12.75 shows as 12.
				score = Economy.getMoneyExact(target.getName()).intValue();

			} catch (UserDoesNotExistException e) {

			}

		}

		return score;

	}

	/**
	 * Set by registerEvent during onEnable.
	 */
	private mel MyEventListener = null;

	public void loadConfig() {

		this.getConfig()
				.options()
				.header("Names cannot be longer than 16 letters");

		this.getConfig().addDefault("EasyBoard.ReloadTime", 2);

		this.getConfig().addDefault("EasyBoard.Enabled", true);

		this.getConfig().addDefault("EasyBoard.Title", "EasyInfo");

		this.getConfig().addDefault("EasyBoard.Lines", 4);

		// Default names are stored with § codes already in place, so they need no & conversion.
		this.getConfig().addDefault("EasyBoard.Board.1.name", "§5%pname");

		this.getConfig().addDefault("EasyBoard.Board.1.value", 0);

		this.getConfig().addDefault("EasyBoard.Board.2.name", "§1Levels");

		this.getConfig().addDefault("EasyBoard.Board.2.value", "%plevels");

		this.getConfig().addDefault("EasyBoard.Board.3.name", "§4PocketMoney");

		this.getConfig().addDefault("EasyBoard.Board.3.value", "%pmoney");

		this.getConfig().addDefault("EasyBoard.Board.4.name", "§6OnlinePlayers");

		this.getConfig().addDefault("EasyBoard.Board.4.value", "%onlineplayers");

		// With copyDefaults set, saveConfig writes every default key that is missing from the file
		// and leaves existing values as they are.
		this.getConfig().options().copyDefaults(true);

		this.saveConfig();

	}

}
