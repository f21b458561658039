// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The inventory the player has open, or their own when none is. */
	public Inventory getOpenInventory() {
		return openInventory == null ? inventory : openInventory;
	}

	public void openInventory(Inventory opened) {
		openInventory = opened;
		Bukkit.getServer().show(name + " opens " + opened.getName() + ":" + opened);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		// Only names added through addPermission count; Bukkit also applies permission defaults
		// and operator status.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().show(name + " reads: " + message);
	}

	/**
	 * Sends a message to the proxy on a channel that the plug-in registered. The BungeeCord proxy is not
	 * rebuilt: the message is shown as the proxy reads it, a sub-channel and then its arguments.
	 */
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin has not registered to send on " + channel);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		StringBuilder words = new StringBuilder();
		try {
			while (in.available() > 0) {
				words.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Bukkit.getServer().show(name + " -> proxy on " + channel + ":" + words);
	}
}
