// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

public class Command {

	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, the sender is shown the usage text. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit's PluginCommand checks the sender's permission before this call.
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return done;
	}
}
