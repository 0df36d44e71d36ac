// Stand-in for Bukkit's PluginManager: the loaded plug-ins in load order, their enabling and disabling.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins.values()) plugin.setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void disablePlugins() {
		List<JavaPlugin> list = new ArrayList<>(plugins.values());
		Collections.reverse(list);
		for (JavaPlugin plugin : list) plugin.setEnabled(false);
	}

	public void addPermission(Permission permission) {
		// A duplicate name replaces the earlier permission, whereas Bukkit throws
		// IllegalArgumentException.
		permissions.put(permission.getName(), permission);
	}

	/**
	 * This body is empty, so no listener ever gets events, unlike in Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
	}
}
