// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File dataFolder;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server loader, File folder) {
		server = loader;
		dataFolder = folder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public Command getCommand(String name) {
		// Any plugin's command is returned; Bukkit returns only this plugin's.
		return server.getPluginCommand(name);
	}
}
