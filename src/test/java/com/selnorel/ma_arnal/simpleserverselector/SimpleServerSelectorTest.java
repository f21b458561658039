/*
 * Drives the plug-in end to end on the console-driven Server. start loads the plug-in from the
 * test class path into a temporary plugins folder, and run feeds it console lines and returns what
 * was printed. run needs an earlier start. A later start builds a fresh server with no players,
 * and that server rereads config.yml.
 */
package com.selnorel.ma_arnal.simpleserverselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the stand-in server loads it from its plugin.yml, driven by console lines. */
public class SimpleServerSelectorTest {
	
	/**
	 * The selector item as a join line prints it: Inventory.toString starts each filled slot with
	 * a newline, and println adds the last one.
	 */
	private static final String ITEM = "\n  slot 0: COMPASS:0 &a&lServer selector [&7Use it to choose a server]\n";
	private static final String SELECTOR = "opens &9&lServers:\n  slot 0: GRASS:0 &aLobby [&7Back to the lobby]\n"
			+ "  slot 4: WOOL:14 &cSurvival [&7Needs survival access]\n";
	
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
	private Server server;
	private File config;
	
	/** Starts a server with the plug-in on this config.yml, or on none. */
	private void start(String yaml) throws Exception {
		// The folder name must match the name in plugin.yml, because load gives the plug-in
		// plugins/<name> as its data folder.
		config = new File(plugins.getRoot(), "SimpleServerSelector/config.yml");
		if (yaml != null){
			config.getParentFile().mkdirs();
			// The file is written before load, so onEnable already finds it.
			Files.write(config.toPath(), yaml.getBytes("UTF-8"));
		}
		server = new Server(new PrintStream(shown, true, "UTF-8"));
		server.load(getClass().getClassLoader(), plugins.getRoot());
	}
	
	/** What the server shows for these lines, with colour codes written as &. */
	private String run(String... lines) throws Exception {
		// Resetting first leaves out the enabled line that load printed and the output of earlier
		// runs.
		shown.reset();
		for (String line : lines) server.handle(line);
		return shown.toString("UTF-8").replace(ChatColor.COLOR_CHAR, '&');
	}
	
	@Test
	public void startCopiesTheConfigOutAndAddsNoPermsMsg() throws Exception {
		start(null);
		// With no file, the bundled config.yml is copied out byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), Files.readAllBytes(config.toPath()));
		start("UseCommand: true\n");
		// A partial file keeps its own key and gains only NoPermsMsg.
		assertEquals("UseCommand: true\nNoPermsMsg: '&cYou cannot travel to that server'\n", new String(Files.readAllBytes(config.toPath()), "UTF-8"));
	}
	
	@Test
	public void commandOpensTheSelectorUnlessDisabled() throws Exception {
		start(null);
		assertEquals("Steve " + SELECTOR, run("join Steve", "cmd Steve selector").replace("Steve joins, holding:" + ITEM, ""));
		assertEquals("console reads: &cOnly players can use this command.\n", run("cmd console selector"));
		start("UseCommand: false\n");
		assertTrue(run("join Steve", "cmd Steve selector").endsWith("\nSteve reads: &cThis command is disabled.\n"));
	}
	
	@Test
	public void itemIsGivenOnceAndOpensTheSelector() throws Exception {
		start(null);
		assertEquals("Steve joins, holding:" + ITEM, run("join Steve"));
		// A second join still lists one item, so the item is not given again.
		assertEquals("Steve joins, holding:" + ITEM, run("join Steve"));
		assertEquals("Steve " + SELECTOR + "use cancelled\n", run("use Steve"));
		assertEquals("use not cancelled\n", run("hold Steve STONE", "use Steve"));
	}
	
	@Test
	public void dropsFollowAllowDropItems() throws Exception {
		start(null);
		assertTrue(run("join Steve", "drop Steve").endsWith(ITEM + "drop cancelled\n"));
		start("AllowDropItems: true\n");
		// With only AllowDropItems set, the join line lists no item and the drop goes through.
		assertTrue(run("join Steve", "drop Steve").endsWith(":\ndrop not cancelled\n"));
	}
	
	@Test
	public void apiGivesAndRemovesTheItemOnce() throws Exception {
		start(null);
		run("join Steve");
		Player steve = server.getPlayer("Steve");
		Api.removeSelector(steve);
		assertEquals("use not cancelled\n", run("use Steve"));
		Api.giveSelector(steve);
		Api.giveSelector(steve);
		assertEquals("Steve joins, holding:" + ITEM, run("join Steve"));
	}
	
	@Test
	public void settingsReadDataValuesColoursSlotsAndTitle() throws Exception {
		start("UseCommand: true\nItem: {enable: false, name: '&aPick'}\nSelector:\n  slots: 9\n  item:\n"
				+ "    0: {id: 'WOOL:14', name: '&cRed', lore: ['&7one', two], target: red}\n"
				+ "    9: {id: STONE, name: Hidden, target: hidden}\n");
		// With Item.enable false, no item is given. The title comes from Item.name, WOOL:14 keeps
		// its data value, and slot 9 lies outside the 9 slots, so it is left out.
		assertEquals("Steve joins, holding:\nSteve opens &aPick:\n  slot 0: WOOL:14 &cRed [&7one, two]\n", run("join Steve", "cmd Steve selector"));
	}
	
	@Test
	public void clickInTheSelectorIsCancelledAndConnectsWhenThePermissionAllows() throws Exception {
		start(null);
		run("join Steve", "cmd Steve selector", "join Alex");
		// The click is cancelled and that is printed first. The proxy message comes after, from
		// the task that handle runs on the scheduler tick.
		assertEquals("click cancelled\nSteve -> proxy on BungeeCord: Connect lobby\n", run("click Steve 0"));
		// Without the permission, the message is sent during the event, so it comes before the
		// cancel line.
		assertEquals("Steve reads: &cYou cannot travel to that server\nclick cancelled\n", run("click Steve 4"));
		assertEquals("click cancelled\nSteve -> proxy on BungeeCord: Connect survival\n", run("perm Steve selector.survival", "click Steve 4"));
		// Empty slot 8 and slot 9, past the 9-slot selector, are both cancelled without a connect.
		assertEquals("click cancelled\nclick cancelled\n", run("click Steve 8", "click Steve 9"));
		// Alex opened no selector, so his click lands in his own inventory.
		assertEquals("click not cancelled\n", run("click Alex 0"));
	}
	
}
