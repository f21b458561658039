/*
 * Builds a BungeeCord Connect message for one player and one target server, then sends it on the
 * BungeeCord channel, which must already be registered as outgoing, as onEnable does.
 */
package com.selnorel.ma_arnal.simpleserverselector;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

public class ServerConnectThread implements Runnable {
	
	private SimpleServerSelector plugin;
	private Player player;
	private String server;
	
	public ServerConnectThread(SimpleServerSelector plugin, Player player, String server){
		this.plugin = plugin;
		this.player = player;
		this.server = server;
	}
	
	/**
	 * Ask the BungeeCord proxy to send the player to the server
	 */
	@Override
	public void run(){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// writeUTF puts each string's two-byte length before it, so the reader can split the
			// sub-channel from the server name.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray());
	}
	
}
