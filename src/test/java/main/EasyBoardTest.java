/*
 * Drives the EasyBoard plug-in end to end through host lines and checks three things: what gets
 * printed, the saved config.yml and the sidebar boards. Standard output is swapped for a buffer
 * before each test and put back after it. This lets run() clear the buffer, feed lines to
 * Console.line and return only what those lines printed. Boards are drawn by a repeating task that
 * first fires 20 ticks after start, so tests wait at least 20 ticks before reading a board.
 */
package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Console;

// Each test runs the plug-in in the stand-in host, loaded by its plugin.yml, and reads what the host prints.
class EasyBoardTest {

	/**
	 * Prefix the plug-in puts on its chat messages; the § codes give gold brackets around a green
	 * name.
	 */
	static final String TAG = "§6[§aEasyBoard§6] ";

	/**
	 * JUnit gives each test a fresh folder, and the host keeps plugins/EasyBoard under it, so
	 * every test starts without a config.yml unless it writes one first.
	 */
	@TempDir
	File folder;

	/**
	 * Collects everything printed by the host's board line and by Player.sendMessage, which prints
	 * "[NAME] message".
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout;

	@BeforeEach
	void capture() {
		stdout = System.out;
		// Autoflush makes each println reach the buffer at once, so nothing is lost when the text
		// is read back.
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	/**
	 * Each call loads and enables the plug-in anew. Calling it again on the same folder after
	 * stop() acts as a server restart that reads the config saved before.
	 */
	Console start() throws Exception {
		return new Console(getClass().getClassLoader(), folder);
	}

	String run(Console host, String... lines) {
		// Clears earlier output, including the enable message, so the result holds only what these
		// lines printed.
		out.reset();
		for (String line : lines) {
			host.line(line);
		}
		return out.toString(UTF_8);
	}

	File config() {
		return new File(folder, "plugins/EasyBoard/config.yml");
	}

	@Test
	void startWritesDefaultsRegistersListenerAndSchedulesTask() throws Exception {
		Console host = start();
		// The buffer is read without a reset because the enable message is printed during start().
		assertTrue(out.toString(UTF_8).contains("EasyBoard Enabled!"));
		String saved = Files.readString(config().toPath(), UTF_8);
		// The header option is written as a YAML comment line above the saved values.
		assertTrue(saved.startsWith("# Names cannot be longer than 16 letters\n"));
		for (String value : new String[] { "ReloadTime: 2", "Enabled: true", "Title: EasyInfo", "Lines: 4", "name: §5%pname",
				"name: §1Levels", "name: §4PocketMoney", "name: §6OnlinePlayers" }) {
			assertTrue(saved.contains(value), value);
		}
		assertEquals(mel.class, host.server.getPluginManager().listeners.get(0).getClass());
		// The first refresh comes at tick 20, so Ann has no board at tick 19 and gets one at tick
		// 20. Ben joins at tick 20 and waits until tick 59 without a board; the next run comes at
		// tick 60, which is 40 ticks (ReloadTime 2 × 20) later.
		assertEquals("Ann has no board\n", run(host, "join Ann", "wait 19", "board Ann"));
		assertTrue(run(host, "wait 1", "board Ann").startsWith("§cEasyInfo\n"));
		assertEquals("Ben has no board\n", run(host, "join Ben", "wait 39", "board Ben"));
		assertTrue(run(host, "wait 1", "board Ben").startsWith("§cEasyInfo\n"));
		out.reset();
		host.stop();
		assertEquals("EasyBoard Disabled!\n", out.toString(UTF_8));
	}

	@Test
	void firstStartDrawsDefaultBoard() throws Exception {
		Console host = start();
		// Lines print in falling score order: the money 12.75 scores its whole part, 12, then
		// Levels 5, online players 1 and the player's name 0.
		assertEquals("§cEasyInfo\n  §4PocketMoney 12\n  §1Levels 5\n  §6OnlinePlayers 1\n  §5Alice 0\n",
				run(host, "join Alice 5 18 world creative", "money Alice 12.75", "wait 20", "board Alice"));
	}

	@Test
	void placeholdersExpandInNamesAndScoreWholeValues() throws Exception {
		config().getParentFile().mkdirs();
		// Written before start, so the plug-in reads this file instead of writing its defaults.
		Files.writeString(config().toPath(), "EasyBoard:\n  Lines: 8\n  Board:\n"
				+ "    1: {name: '%pname %pfood', value: '%pfood'}\n"
				+ "    2: {name: '&a%world', value: '%WORLD'}\n"
				+ "    3: {name: '%pgamemode', value: '%pgamemode'}\n"
				+ "    4: {name: 'B%banned', value: '%banned'}\n"
				+ "    5: {name: '%onlineplayers on', value: '%onlineplayers'}\n"
				+ "    6: {name: '&1a name over sixteen', value: 7}\n"
				+ "    7: {name: 'M%pmoney', value: '%pmoney'}\n"
				+ "    8: {name: 'text', value: 'abc'}\n", UTF_8);
		Console host = start();
		run(host, "join Cora 3 17 nether creative", "join Dan 0 20 world adventure", "join Eli", "ban Zed", "money Cora 8.5",
				"wait 20");
		String cora = run(host, "board Cora");
		// Names are expanded and cut to 16 characters, § codes included, so "§1a name over si" is
		// exactly 16. Scores are whole numbers: 8.5 gives 8, creative scores 1, and text such as
		// 'abc' or the unknown '%WORLD' scores 0.
		for (String line : new String[] { "Cora 17 17", "§anether 0", "Creative 1", "B1 1", "3 on 3", "§1a name over si 7",
				"M8.5 8", "text 0" }) {
			assertTrue(cora.contains("  " + line + "\n"), line);
		}
		// Game mode scores: Survival 0, Creative 1, Adventure 2.
		assertTrue(run(host, "board Dan").contains("  Adventure 2\n"));
		String eli = run(host, "board Eli");
		assertTrue(eli.contains("  Survival 0\n"));
		// Eli has no economy account, so %pmoney stays as typed and scores 0.
		assertTrue(eli.contains("  M%pmoney 0\n"));
	}

	@Test
	void toggleOwnBoard() throws Exception {
		Console host = start();
		run(host, "join Finn", "op Finn", "wait 20");
		// The command label matches in any case, and "off" removes the board at once, without
		// waiting for a refresh.
		assertEquals("[Finn] " + TAG + "§cEasyBoard is now Disabled for you!\nFinn has no board\n",
				run(host, "Finn /EasyBoard off", "board Finn"));
		// Later refreshes leave the board off for this player.
		assertEquals("Finn has no board\n", run(host, "wait 40", "board Finn"));
		// "ON" is accepted in capitals as well.
		assertEquals("[Finn] " + TAG + "§cEasyBoard is now Enabled for you!\n", run(host, "Finn /easyboard ON"));
		assertTrue(run(host, "wait 40", "board Finn").startsWith("§cEasyInfo\n"));
	}

	@Test
	void toggleBoardForAll() throws Exception {
		Console host = start();
		run(host, "join Gus", "join Hal", "op Gus", "wait 20");
		assertEquals("[Gus] " + TAG + "§cEasyBoard is now Disabled for all!\nHal has no board\n",
				run(host, "Gus /EasyBoardall off", "board Hal"));
		// The switch for all is stored in config.yml, not only in memory.
		assertTrue(Files.readString(config().toPath(), UTF_8).contains("Enabled: false"));
		assertEquals("Gus has no board\nHal has no board\n", run(host, "wait 40", "board Gus", "board Hal"));
		assertEquals("[Gus] " + TAG + "§cEasyBoard is now Enabled for All!\n", run(host, "Gus /EasyBoardall on"));
		assertTrue(run(host, "wait 40", "board Hal").startsWith("§cEasyInfo\n"));
	}

	@Test
	void editHelpAndVariables() throws Exception {
		Console host = start();
		run(host, "join Ivy", "op Ivy");
		String help = run(host, "Ivy /EasyBoardedit help");
		assertTrue(help.contains("/EasyBoardedit setname <ID> <NAME>\n"));
		// Neither help nor variables adds the usage hint.
		assertFalse(help.contains("Use /EasyBoardedit help"));
		String variables = run(host, "Ivy /EasyBoardedit variables");
		assertTrue(variables.contains(TAG + "§c%pname§a returns PlayerName\n"));
		assertFalse(variables.contains("Use /EasyBoardedit help"));
		String usage = "[Ivy] " + TAG + "§cUse /EasyBoardedit help to see all Edit Commands!\n";
		// No arguments, gettitle with an extra argument and three unknown words all give the same
		// usage hint.
		assertEquals(usage + usage + usage, run(host, "Ivy /EasyBoardedit", "Ivy /EasyBoardedit gettitle x", "Ivy /EasyBoardedit x y z"));
	}

	@Test
	void setAndGetLineNameAndValue() throws Exception {
		Console host = start();
		// The name keeps its & codes when read back with getname, while the board shows them
		// turned into § codes.
		run(host, "join Jon", "op Jon", "Jon /EasyBoardedit setname 3 &cGold", "Jon /EasyBoardedit setvalue 3 42");
		assertEquals("[Jon] " + TAG + "§aID:§63§a Name: §c&cGold\n[Jon] " + TAG + "§aID:§63§a Value: §c42\n",
				run(host, "Jon /EasyBoardedit getname 3", "Jon /EasyBoardedit getvalue 3"));
		assertTrue(run(host, "wait 20", "board Jon").contains("  §cGold 42\n"));
	}

	@Test
	void setAndGetTitle() throws Exception {
		Console host = start();
		run(host, "join Kim", "op Kim");
		// Unlike names, the title is read back with its § codes already in place.
		assertEquals("[Kim] " + TAG + "§aEasyBoard Updatet!\n[Kim] " + TAG + "§a Title: §c§aTop§1X\n",
				run(host, "Kim /EasyBoardedit settitle &aTop&1X", "Kim /EasyBoardedit gettitle"));
		assertTrue(run(host, "wait 20", "board Kim").startsWith("§c§aTop§1X\n"));
	}

	@Test
	void linesAndReloadTimeTakeEffectAtNextStart() throws Exception {
		Console host = start();
		run(host, "join Lea", "op Lea", "Lea /EasyBoardedit setlines 1", "Lea /EasyBoardedit setreloadtime 1");
		assertEquals("[Lea] " + TAG + "§a Lines: §c1\n[Lea] " + TAG + "§a Time: §c1\n",
				run(host, "Lea /EasyBoardedit getlines", "Lea /EasyBoardedit getreloadtime"));
		assertEquals("[Lea] " + TAG + "§cReloadTime must be a whole number from 1!\n[Lea] " + TAG + "§a Time: §c1\n",
				run(host, "Lea /EasyBoardedit setreloadtime 0", "Lea /EasyBoardedit getreloadtime"));
		// Both settings are saved at once, but the running board still has 4 lines below its
		// title.
		assertEquals(4, run(host, "wait 20", "board Lea").split("\n").length - 1);
		host.stop();
		host = start();
		// After the restart only 1 line is drawn. Max joins at tick 20 and has a board at tick 40,
		// because the period is now 20 ticks (ReloadTime 1).
		assertEquals("§cEasyInfo\n  §5Lea 0\n", run(host, "join Lea", "wait 20", "board Lea"));
		run(host, "join Max");
		assertTrue(run(host, "wait 20", "board Max").startsWith("§cEasyInfo\n"));
		run(host, "op Lea", "Lea /EasyBoardedit setlines 6", "Lea /EasyBoardedit setvalue 5 9", "Lea /EasyBoardedit setname 6 Six");
		host.stop();
		host = start();
		// Lines tied at score 0 keep the order in which they were added, because the host sorts
		// them stably by score alone.
		assertEquals("§cEasyInfo\n  §6OnlinePlayers 1\n  §5Lea 0\n  §1Levels 0\n  §4PocketMoney 0\n  Six 0\n",
				run(host, "join Lea", "wait 20", "board Lea"));
	}

	@Test
	void replaceColorsTurnsCodesOfEitherCase() {
		// Both &A and &f become § codes; &g is not a colour code, so it stays.
		assertEquals("§AHi§f!&g", main_2.replaceColors("&AHi&f!&g"));
	}

	@Test
	void idOutsideRangeIsRefused() throws Exception {
		Console host = start();
		run(host, "join Ned", "op Ned");
		// IDs 0 and 16 both fall outside 1–15 for reading and writing alike.
		String range = "[Ned] " + TAG + "§cIt's exesting ID's only from 1-15!\n";
		assertEquals(range + range + range + range + "[Ned] " + TAG + "§cIt's exesting only Lines from 1-15!\n",
				run(host, "Ned /EasyBoardedit setname 0 x", "Ned /EasyBoardedit setvalue 16 1", "Ned /EasyBoardedit getname 16",
						"Ned /EasyBoardedit getvalue 0", "Ned /EasyBoardedit setlines 16"));
		// A refused setlines writes nothing to the file.
		assertFalse(Files.readString(config().toPath(), UTF_8).contains("'16'"));
	}

	@Test
	void withoutPermissionEachCommandIsRefused() throws Exception {
		Console host = start();
		// In the host, only players who are op hold permissions, so Ola is refused every command.
		String refused = "[Ola] " + TAG + "§cYou Do Not Have The Permisson§a ";
		assertEquals(refused + "EasyBoard.Toggle.Own§c For The Command §6/EasyBoard\n"
				+ refused + "EasyBoard.Toggle.All§c For The Command §6/EasyBoardAll\n"
				+ refused + "EasyBoard.Edit§c For The Commands §6/EasyBoardEdit\n",
				run(host, "join Ola", "Ola /EasyBoard off", "Ola /EasyBoardall off", "Ola /EasyBoardedit setlines 2"));
		// The refused edit left the default line count in place.
		assertTrue(Files.readString(config().toPath(), UTF_8).contains("Lines: 4"));
	}

	@Test
	void wrongArgumentCountAnswersWithUsage() throws Exception {
		Console host = start();
		// Both a missing argument and an extra one give the usage for the command that was typed.
		assertEquals("[Pia] " + TAG + "§cUse /EasyBoard [on/off]!\n[Pia] " + TAG + "§cUse /EasyBoardAll [on/off]!\n",
				run(host, "join Pia", "op Pia", "Pia /EasyBoard", "Pia /EasyBoardall on now"));
	}
}
