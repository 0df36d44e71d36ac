// Stand-in for Bukkit's PluginCommand: a command from plugin.yml, run by its executor while its plug-in is enabled.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
		this.executor = owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot run /" + label + ": " + owner.getDescription().getName() + " is disabled.");
			return true;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
