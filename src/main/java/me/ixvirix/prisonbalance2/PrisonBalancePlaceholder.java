/*
 * Answers PlaceholderAPI requests under the identifier given by PrisonBalance: "bal" uses the
 * configured type, "pb" forces comma formatting and "ez" forces EZRanksPro formatting.
 */
package me.ixvirix.prisonbalance2;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class PrisonBalancePlaceholder extends EZPlaceholderHook implements Listener {
	private PrisonBalance plugin;

	public void registerListener() {
		Bukkit.getPluginManager().registerEvents(this, this.plugin);
	}

	public PrisonBalancePlaceholder(PrisonBalance plugin, String identifier) {
		super(plugin, identifier);
		this.plugin = plugin;
	}

	public String onPlaceholderRequest(Player p, String identifier) {
		if (identifier.equals("bal"))
			return this.plugin.getBal(p);
		if (identifier.equals("pb"))
			return this.plugin.getBal(p, "PrisonBalance");
		if (identifier.equals("ez"))
			return this.plugin.getBal(p, "EZRanks");
		// Unknown identifiers give an empty string when there is no player and null otherwise.
		if (p == null) {
			return "";
		}
		return null;
	}
}
