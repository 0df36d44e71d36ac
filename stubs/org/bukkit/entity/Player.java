// Stand-in for Bukkit's Player: an online player with a name and permissions.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {
	private final String name;
	private final Set<String> permissions;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the permissions given at join count, whereas Bukkit also grants permissions by
		// their defaults and op status.
		return permissions.contains(permission);
	}
}
