// Stand-in for Bukkit's Plugin interface.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	PluginDescriptionFile getDescription();

	boolean isEnabled();
}
