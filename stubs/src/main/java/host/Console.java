// Stand-in for a Minecraft server, not a real one: a console host that loads a plug-in by its plugin.yml, enables it,
// and plays the server's part from typed lines (join, op, ban, money, NAME /COMMAND ARGS, wait, board).
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

import com.earth2me.essentials.api.Economy;

/**
 * Reads typed lines one at a time, each standing for a server event or a player's command, and
 * passes each command to the plug-in's onCommand after matching its label, ignoring case, against
 * the names declared in plugin.yml.
 */
public class Console {

	public final Server server = new Server();
	private final List<String> commands = new ArrayList<>();
	private final JavaPlugin plugin;

	// Loads and enables the plug-in whose plugin.yml the loader holds; its files go in folder/plugins/<name>.
	public Console(ClassLoader loader, File folder) throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.add(String.valueOf(command));
		}
		Bukkit.setServer(server);
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "join":
			server.players.put(words[1], words.length > 2
					? new Player(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), new World(words[4]),
							GameMode.valueOf(words[5].toUpperCase()))
					: new Player(words[1], 0, 20, new World("world"), GameMode.SURVIVAL));
			break;
		case "op":
			online(words[1]).setOp(true);
			break;
		case "ban":
			server.getBannedPlayers().add(words[1]);
			break;
		case "money":
			Economy.setMoney(words[1], new BigDecimal(words[2]));
			break;
		case "wait":
			server.getScheduler().tick(Integer.parseInt(words[1]));
			break;
		case "board":
			board(words[1]);
			break;
		default:
			if (words.length < 2 || !words[1].startsWith("/")) {
				throw new IllegalArgumentException("Unknown line: " + line);
			}
			command(online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private Player online(String name) {
		Player player = server.players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void command(Player player, String label, String[] args) {
		for (String declared : commands) {
			if (declared.equalsIgnoreCase(label)) {
				try {
					// The boolean that onCommand returns is ignored here, unlike Bukkit, which
					// shows the command's usage text from plugin.yml when it gets false.
					plugin.onCommand(player, new Command(declared), label, args);
				} catch (RuntimeException e) {
					e.printStackTrace();
					player.sendMessage("The command /" + label + " failed: " + e);
				}
				return;
			}
		}
		player.sendMessage("Unknown command /" + label);
	}

	private void board(String name) {
		Scoreboard board = online(name).getScoreboard();
		Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
		if (sidebar == null) {
			System.out.println(name + " has no board");
			return;
		}
		System.out.println(sidebar.getDisplayName());
		sidebar.getScores().stream().sorted(Comparator.comparingInt(Score::getScore).reversed())
				.forEach(score -> System.out.println("  " + score.getEntry() + " " + score.getScore()));
	}

	// java host.Console PLUGIN.jar: the working folder is the server's folder.
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader());
		Console console = new Console(loader, new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				console.line(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		console.stop();
	}
}
