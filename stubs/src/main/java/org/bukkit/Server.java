// Stand-in for a Bukkit server, not the real one: it loads the plug-in jars in plugins/, then takes one
// player action a line from standard input (see the README) and prints what the players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PrintStream out;
	private final CommandSender console = message -> show("console reads: " + message);

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}), plugins);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			server.show("> " + line);
			server.handle(line);
		}
	}

	/** Loads and enables the plug-in that the loader's plugin.yml names, with plugins/<name>/ as its data folder. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File plugins) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = loader.loadClass((String) description.get("main"))
				.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
		show("enabled " + description.get("name"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * The lookup here is exact and case-sensitive; Bukkit's getPlayer also matches a
	 * case-insensitive prefix of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void show(String line) {
		out.println(line);
	}

	/** Carries out one console line, then runs the tasks that were scheduled for the next tick. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			act(words);
			// Scheduled tasks run only here, after each line; a Bukkit server ticks on its own,
			// about twenty times a second.
			scheduler.tick();
		} catch (RuntimeException e) {
			show("error: " + e);
		}
	}

	private void act(String[] words) {
		Player player = players.get(words[1]);
		switch (words[0]) {
			case "join":
				player = players.computeIfAbsent(words[1], Player::new);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				show(words[1] + " joins, holding:" + player.getInventory());
				break;
			case "perm":
				player.addPermission(words[2]);
				break;
			case "cmd":
				getPluginCommand(words[2]).execute(words[1].equals("console") ? console : player, words[2],
						Arrays.copyOfRange(words, 3, words.length));
				break;
			case "hold":
				player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[2])));
				break;
			case "use":
				fire(new PlayerInteractEvent(player, player.getInventory().getItem(0)), "use");
				break;
			case "click":
				fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])), "click");
				break;
			case "drop":
				if (!fire(new PlayerDropItemEvent(), "drop")) {
					player.getInventory().setItem(0, null);
				}
				break;
			default:
				show("unknown action: " + words[0]);
		}
	}

	private boolean fire(Event event, String action) {
		pluginManager.callEvent(event);
		show(action + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event.isCancelled();
	}
}
