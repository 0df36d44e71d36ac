/*
 * Runs the PrisonBalance plug-in end to end on the stub Server. Each test starts a server in a
 * fresh temporary plugins folder with a chosen list of plug-in classes and joins Steve and Alex.
 * It then checks command replies, config.yml and log messages. A handler on the shared
 * "PrisonBalance" logger catches the log messages for the length of each test. Calling start again
 * inside a test replaces the whole server, with its plug-ins and players.
 */
package me.ixvirix.prisonbalance2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrisonBalanceTest {
	/**
	 * These are main classes in load order. The stub Server enables them in the order given, so
	 * listing VAULT first registers its economy before PB enables.
	 */
	static final String VAULT = "net.milkbowl.vault.Vault", EZ = "me.clip.ezrankspro.EZRanksPro",
			PAPI = "me.clip.placeholderapi.PlaceholderAPI", PB = "me.ixvirix.prisonbalance2.PrisonBalance";
	@TempDir
	File dir;
	Server server;
	final List<String> log = new ArrayList<>();
	/**
	 * Held in a field so the logger stays reachable, because java.util.logging keeps loggers only
	 * weakly and could otherwise lose the attached handler. The stub JavaPlugin names its logger
	 * after the plug-in, so this is the plug-in's own logger.
	 */
	final Logger logger = Logger.getLogger("PrisonBalance");
	final Handler handler = new Handler() {
		public void publish(LogRecord r) {
			log.add(r.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void listen() {
		logger.addHandler(handler);
	}

	@AfterEach
	void stopListening() {
		logger.removeHandler(handler);
	}

	void start(String... plugins) throws Exception {
		server = new Server(dir, plugins);
		// A join line gives the name, the balance, then the permissions. The balance is deposited
		// only if an economy is registered, so without Vault no deposit happens.
		server.line("join Steve 1234567.891 prisonbalance.admin.others prisonbalance.admin.reload");
		server.line("join Alex 1000");
	}

	/** Runs "NAME /command" and returns what NAME was sent, without colour codes. */
	String say(String line) {
		// The first word picks the sender, and the rest keeps its leading space, which
		// dispatchCommand trims along with the slash. A name matching no player gives a null
		// sender here.
		String name = line.split(" ")[0];
		CommandSender sender = name.equals("console") ? server.console : server.getPlayer(name);
		sender.messages.clear();
		server.dispatchCommand(sender, line.substring(name.length()));
		return String.join("\n", sender.messages).replaceAll("\u00a7.", "");
	}

	Path config() {
		return dir.toPath().resolve("PrisonBalance/config.yml");
	}

	@Test
	void startWritesConfigKeepsValuesAndRegistersCommands() throws Exception {
		Files.createDirectories(config().getParent());
		// A hand-written message is placed before start, to check that it survives while the
		// missing keys are added.
		Files.write(config(), "balance_message: 'Mine: %balance%'\n".getBytes());
		start(VAULT, EZ, PB);
		String yml = new String(Files.readAllBytes(config()));
		assertTrue(yml.startsWith("# PrisonBalance version 1.94 config\n"), yml);
		for (String key : new String[] { "bal_type: EZRanks", "balance_message: 'Mine: %balance%'", "balance_others_message",
				"no_permission_msg", "not_online_msg" })
			assertTrue(yml.contains(key), key);
		// 1234567.891 is at least 1000² and below 1000³, so the short format divides by 1000² and
		// rounds to 1.23M.
		assertEquals("Mine: 1.23M", say("Steve /balance"));
		assertEquals("Mine: 1.23M", say("Steve /bal"));
		assertTrue(say("Steve /prisonbalance").contains("PrisonBalance v1.94"));
		assertTrue(say("Steve /pb").contains("PrisonBalance v1.94"));
		assertTrue(log.contains("Hooked into EZRanksPro") && log.contains("Placeholders will not work."), log.toString());
	}

	@Test
	void withoutVaultItDisablesItself() throws Exception {
		start(PB);
		assertTrue(log.contains("Could not hook into Vault") && log.contains("Disabled"), log.toString());
		assertFalse(server.getPluginManager().isPluginEnabled("PrisonBalance"));
		// A disabled plug-in's command answers "Cannot run /bal: PrisonBalance is disabled.",
		// which contains "Balance" but not lowercase "balance".
		assertFalse(say("Steve /bal").contains("balance"));
	}

	@Test
	void ownBalanceFollowsTypeAndEzRanksPro() throws Exception {
		start(VAULT, PB);
		assertEquals("Your balance is $1,234,567.89", say("Steve /bal"));
		say("Steve /pb reload");
		assertEquals("Error, contact an admin!", say("Steve /bal"));
	}

	@Test
	void othersBalanceNeedsPermissionAndAnOnlinePlayer() throws Exception {
		start(VAULT, EZ, PB);
		assertEquals("You dont have permisison to do that!", say("Alex /bal Steve"));
		assertEquals("Sorry but Nobody is not online", say("Steve /bal Nobody"));
		// "al" prefix-matches Alex, and 1000 reaches the first step of the short format, giving
		// 1k.
		assertEquals("Alex's balance is $1k", say("Steve /bal al"));
	}

	@Test
	void consoleBalanceGetsNoReply() throws Exception {
		start(VAULT, PB);
		assertEquals("", say("console /bal"));
	}

	@Test
	void prisonbalanceAnswersPlayersAndConsole() throws Exception {
		start(VAULT, PB);
		for (String sender : new String[] { "Alex", "console" }) {
			assertTrue(say(sender + " /pb").contains("PrisonBalance v1.94"));
			assertTrue(say(sender + " /pb HELP").contains("/balance <player> - Shows another users bal"));
			assertEquals("[PrisonBalance] Incorrect usage.", say(sender + " /pb what"));
		}
		assertEquals("[PrisonBalance] Config reloaded.", say("console /pb reload"));
	}

	@Test
	void reloadNeedsPermissionAndReadsHandEdits() throws Exception {
		start(VAULT, EZ, PB);
		assertEquals("You dont have permisison to do that!", say("Alex /pb reload"));
		String yml = new String(Files.readAllBytes(config()));
		Files.write(config(), yml.replaceFirst("bal_type: .*", "bal_type: PrisonBalance")
				.replaceFirst("balance_message: .*", "balance_message: '&7You hold %balance%'").getBytes());
		assertEquals("[PrisonBalance] Config reloaded.", say("Steve /pb reload"));
		assertEquals("You hold 1,234,567.89", say("Steve /bal"));
		yml = new String(Files.readAllBytes(config()));
		assertTrue(yml.startsWith("# PrisonBalance version 1.94 config\n") && yml.contains("You hold"), yml);
	}

	@Test
	void placeholdersFollowTypeAndEzRanksPro() throws Exception {
		String text = "%prisonbalance_bal% %prisonbalance_pb% %prisonbalance_ez%";
		start(VAULT, EZ, PAPI, PB);
		assertEquals("1.23M 1,234,567.89 1.23M", PlaceholderAPI.setPlaceholders(server.getPlayer("Steve"), text));
		// A second start brings a fresh PlaceholderAPI with an empty hook map, so PB registers its
		// hooks anew.
		start(VAULT, PAPI, PB);
		assertEquals("1,234,567.89 1,234,567.89 ERROR", PlaceholderAPI.setPlaceholders(server.getPlayer("Steve"), text));
		// No assertion follows, so this only checks that building and registering a second
		// placeholder object on the running plug-in throws nothing.
		new PrisonBalancePlaceholder((PrisonBalance) server.getPluginManager().getPlugin("PrisonBalance"), "PrisonBalance")
				.registerListener();
	}

	@Test
	void stopLogsDisabled() throws Exception {
		start(VAULT, PB);
		server.getPluginManager().disablePlugins();
		// Disabling runs in reverse load order, so PB goes first, and Vault, disabled after it,
		// logs nothing to this logger.
		assertEquals("Disabled", log.get(log.size() - 1));
		assertTrue(say("Steve /bal").contains("disabled"));
	}

	@Test
	void olderClassAnswersThroughEzRanksLite() throws Exception {
		// This older main class also has the simple name PrisonBalance, so the stub Server gives
		// it plugin.yml and its commands.
		start(VAULT, "me.clip.ezrankslite.EZRanksLite", "me.ixvirix.prisonbalance.PrisonBalance");
		assertEquals("You have a balance of $1.23M", say("Steve /balance"));
		assertEquals("Alex's bal is $1k", say("Steve /bal alex"));
		assertEquals("Nobody is not online", say("Steve /bal Nobody"));
		start(VAULT, "me.ixvirix.prisonbalance.PrisonBalance");
		assertFalse(server.getPluginManager().isPluginEnabled("PrisonBalance"));
	}
}
