// Stand-in for the PlaceholderAPI plug-in: fills %identifier_param% from the hooks registered with it.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The text's & colour codes stay untranslated here, unlike PlaceholderAPI, whose setPlaceholders
 * also colours the text.
 */
public class PlaceholderAPI extends JavaPlugin {
	public final Map<String, EZPlaceholderHook> hooks = new HashMap<>();

	public static String setPlaceholders(Player player, String text) {
		PlaceholderAPI api = (PlaceholderAPI) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		if (api == null) return text;
		Matcher m = Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			EZPlaceholderHook hook = api.hooks.get(m.group(1).toLowerCase());
			String value = hook == null ? null : hook.onPlaceholderRequest(player, m.group(2));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
		}
		return m.appendTail(out).toString();
	}
}
