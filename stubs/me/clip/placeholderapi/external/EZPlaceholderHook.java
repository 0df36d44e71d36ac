// Stand-in for PlaceholderAPI's EZPlaceholderHook: hook() registers it under its identifier.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {
	private final String identifier;

	/**
	 * The plugin argument is ignored, while PlaceholderAPI's hook keeps it as its owner.
	 */
	public EZPlaceholderHook(Plugin plugin, String identifier) {
		this.identifier = identifier;
	}

	public boolean hook() {
		PlaceholderAPI api = (PlaceholderAPI) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		return api != null && api.hooks.putIfAbsent(identifier.toLowerCase(), this) == null;
	}

	public abstract String onPlaceholderRequest(Player player, String identifier);
}
