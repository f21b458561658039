package com.selnorel.ma_arnal.simpleserverselector;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleServerSelector extends JavaPlugin {
	
	public static SimpleServerSelector instance;
	
	public Settings conf;
	public SelectorManager manager;
	
	@Override
	public void onEnable(){
		instance = this;
		
		conf = new Settings(this);
		conf.load();
		// The manager takes the maps that load() makes, so it comes after it.
		manager = new SelectorManager(this);
		manager.createSelector();
		
		getServer().getPluginManager().registerEvents(manager, this);
		getCommand("selector").setExecutor(new SelectorCommand(this));
		// sendPluginMessage refuses a channel that is not registered, so connecting needs this
		// line.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	}
	
}
