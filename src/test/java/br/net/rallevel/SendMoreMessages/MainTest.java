package br.net.rallevel.SendMoreMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {
	/**
	 * Tests derive variants with String.replace, so each replaced fragment must stay spelled
	 * exactly as here, or the replace quietly changes nothing.
	 */
	static final String MESSAGES = "ArrowHit: {SendChat: true, SendOnHitPlayer: true, SendOnHitMobs: true, Messages: ['&a<victim> <heart> <hp>']}\n"
		+ "ChangeLevel: {SendChat: true, Messages: ['level <level>']}\n"
		+ "GamemodeChange: {SendChat: true, Messages: ['mode <gamemode>']}\n"
		+ "JoinServer: {SendChat: true, SetJoinMessage: true, Messages: ['<playername> as <displayname> joined']}\n"
		+ "LeaveServer: {SendChat: true, SetQuitMessage: true, Messages: ['<playername> as <displayname> left']}\n"
		+ "PlayerDeath: {SendChat: true, Messages: ['&c<player> died']}\n"
		+ "PlayerTeleport: {SendChat: true, Messages: [teleported]}\n";
	static final String VERSION = "1.12.2-R0.1-SNAPSHOT";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File messagesFile() {
		return new File(folder.getRoot(), "SendMoreMessages/messages.yml");
	}
	List<String> run(String version, String messages, String... lines) throws Exception {
		if(messages != null) {
			messagesFile().getParentFile().mkdirs();
			Files.write(messagesFile().toPath(), messages.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 keeps the § colour codes intact for the toString call below.
		StandInServer server = new StandInServer(version, folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// One server takes all lines, so online players and denied permissions carry over between
		// them.
		for(String line : lines) server.run(line);
		String text = out.toString("UTF-8");
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\n"));
	}

	@Test
	public void startSavesMessagesYmlOnlyWhenAbsent() throws Exception {
		// The bundled file's wording is not fixed here, so only the player and the level are
		// checked.
		List<String> lines = run(VERSION, null, "level alice 7");
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).startsWith("alice chat: ") && lines.get(0).contains("7"));
		assertTrue(messagesFile().isFile());
		// onEnable must keep this file because it already exists, which the next line checks byte
		// for byte.
		assertEquals(Arrays.asList("alice chat: level 7"), run(VERSION, MESSAGES, "level alice 7"));
		assertEquals(MESSAGES, new String(Files.readAllBytes(messagesFile().toPath()), StandardCharsets.UTF_8));
	}
	@Test
	public void arrowHitTellsTheShooter() throws Exception {
		// Monster at health 9 takes 2 damage: hp 9 - 2 = 7, hearts 7 / 2 = 3.5, and &a becomes §a.
		assertEquals(Arrays.asList("alice chat: \u00a7aMonster 3.5 7"), run(VERSION, MESSAGES, "shoot alice Monster 9 2"));
	}
	@Test
	public void changeLevelTellsTheNewLevel() throws Exception {
		assertEquals(Arrays.asList("alice chat: level 5"), run(VERSION, MESSAGES, "level alice 5"));
	}
	@Test
	public void gamemodeChangeTellsTheNewMode() throws Exception {
		assertEquals(Arrays.asList("alice chat: mode CREATIVE"), run(VERSION, MESSAGES, "gamemode alice creative"));
	}
	@Test
	public void joinIsSeenByEveryOnlinePlayer() throws Exception {
		// bob's display name is the rest of his line, and both online players receive his join.
		assertEquals(Arrays.asList("alice chat: alice as alice joined", "alice chat: bob as Bobby B joined", "bob chat: bob as Bobby B joined"), run(VERSION, MESSAGES, "join alice", "join bob Bobby B"));
	}
	@Test
	public void leaveIsSeenByEveryOnlinePlayer() throws Exception {
		List<String> lines = run(VERSION, MESSAGES, "join alice", "join bob Bobby", "quit bob");
		// Skips the three join lines; bob still receives his own leave because the server takes
		// him offline only after the event.
		assertEquals(Arrays.asList("alice chat: bob as Bobby left", "bob chat: bob as Bobby left"), lines.subList(3, lines.size()));
	}
	@Test
	public void deathTellsTheDyingPlayer() throws Exception {
		assertEquals(Arrays.asList("alice chat: \u00a7calice died"), run(VERSION, MESSAGES, "death alice"));
	}
	@Test
	public void teleportByCommandTellsThePlayer() throws Exception {
		assertEquals(Arrays.asList("alice chat: teleported"), run(VERSION, MESSAGES, "teleport alice COMMAND"));
	}
	@Test
	public void actionBarWithoutChat() throws Exception {
		String messages = MESSAGES.replace("PlayerDeath: {SendChat: true", "PlayerDeath: {SendChat: false, SendActionBar: true");
		assertEquals(Arrays.asList("alice action bar: \u00a7calice died"), run(VERSION, messages, "death alice"));
	}

	@Test
	public void missingPermissionSendsNothing() throws Exception {
		List<String> lines = new ArrayList<>();
		// With all seven permissions denied, only the server's broadcasts remain, left uncleared.
		for(String permission : new String[] {"arrowhit", "changelevel", "changegamemode", "join", "leave", "death", "teleport"}) lines.add("deny alice sendmoremessages." + permission);
		lines.addAll(Arrays.asList("join alice", "shoot alice Monster 9 2", "level alice 5", "gamemode alice creative", "death alice", "teleport alice COMMAND", "quit alice"));
		assertEquals(Arrays.asList("broadcast: alice joined the game", "broadcast: alice left the game"), run(VERSION, MESSAGES, lines.toArray(new String[0])));
	}
	@Test
	public void hitsOnPlayersAndMobsFollowTheirKeys() throws Exception {
		String noPlayers = MESSAGES.replace("SendOnHitPlayer: true", "SendOnHitPlayer: false");
		// The player hit is silent; Animals at 10 taking 2 gives hp 8 and hearts 4, printed with
		// no decimal part.
		assertEquals(Arrays.asList("bob chat: bob as bob joined", "alice chat: \u00a7aAnimals 4 8"), run(VERSION, noPlayers, "join bob", "shoot alice bob 20 2", "shoot alice Animals 10 2"));
		String noMobs = MESSAGES.replace("SendOnHitMobs: true", "SendOnHitMobs: false");
		assertEquals(Arrays.asList("bob chat: bob as bob joined", "alice chat: \u00a7abob 9 18"), run(VERSION, noMobs, "join bob", "shoot alice bob 20 2", "shoot alice Animals 10 2"));
	}
	@Test
	public void shulkerCountsExceptOn17And18() throws Exception {
		// On 1.8.8 the Shulker hit is silent while the Bat's counts.
		assertEquals(Arrays.asList("alice chat: \u00a7aBat 3 6"), run("1.8.8-R0.1-SNAPSHOT", MESSAGES, "shoot alice Shulker 8 2", "shoot alice Bat 8 2"));
		assertEquals(Arrays.asList("alice chat: \u00a7aShulker 3 6"), run("1.21.7-R0.1-SNAPSHOT", MESSAGES, "shoot alice Shulker 8 2"));
	}
	@Test
	public void heartsBelowZeroCountAsZero() throws Exception {
		// Health 5 taking 9 would leave -4 hp; both values show 0.
		assertEquals(Arrays.asList("alice chat: \u00a7aMonster 0 0"), run(VERSION, MESSAGES, "shoot alice Monster 5 9"));
	}
	@Test
	public void teleportNotByCommandSendsNothing() throws Exception {
		assertEquals(Collections.emptyList(), run(VERSION, MESSAGES, "teleport alice ENDER_PEARL", "teleport alice PLUGIN"));
	}
	@Test
	public void serverLinesStayUnlessCleared() throws Exception {
		assertEquals(Arrays.asList("alice chat: alice as alice joined", "alice chat: alice as alice left"), run(VERSION, MESSAGES, "join alice", "quit alice"));
		String keep = MESSAGES.replace("SetJoinMessage: true", "SetJoinMessage: false").replace("SetQuitMessage: true", "SetQuitMessage: false");
		assertEquals(Arrays.asList("alice chat: alice as alice joined", "broadcast: alice joined the game", "alice chat: alice as alice left", "broadcast: alice left the game"), run(VERSION, keep, "join alice", "quit alice"));
	}
	@Test
	public void changeLevelLogsAConfigurationError() throws Exception {
		List<LogRecord> records = new ArrayList<>();
		Logger logger = Logger.getLogger("SendMoreMessages");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		logger.addHandler(handler);
		try {
			assertEquals(Collections.emptyList(), run(VERSION, MESSAGES.replace("ChangeLevel:", "Other:"), "level alice 5"));
		} finally {
			// Logger handlers are global, so this one is removed even if the assertion fails.
			logger.removeHandler(handler);
		}
		assertEquals(1, records.size());
		assertTrue(records.get(0).getMessage().startsWith("Error while sending ChangeLevelMessage"));
	}
}
