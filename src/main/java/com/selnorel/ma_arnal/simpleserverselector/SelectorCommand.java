/*
 * Handles the selector command: a player opens the shared selector inventory when the command is
 * enabled in config, and anyone else gets a red message explaining why.
 */
package com.selnorel.ma_arnal.simpleserverselector;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SelectorCommand implements CommandExecutor{
	
	private SimpleServerSelector plugin;
	
	public SelectorCommand(SimpleServerSelector plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                if (plugin.conf.isCommandEnable() && sender instanceof Player){
                    Player player = (Player) sender;
                    plugin.manager.openSelector(player);
                }else{
                    // When the command is enabled, only a non-player sender such as the console
                    // gets here; when it is disabled, every sender, players included, gets the
                    // disabled message.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.isCommandEnable() ? "&cOnly players can use this command." : "&cThis command is disabled."));
                }
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
	
}
