// Stand-in for Bukkit's PluginDescriptionFile: name, version and commands (with their aliases) of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final Map<String, List<String>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yml = new Yaml().load(in);
		// A missing name or version becomes the text "null", whereas Bukkit rejects such a file
		// with InvalidDescriptionException.
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		Map<String, Map<String, List<String>>> cmds = (Map<String, Map<String, List<String>>>) yml.get("commands");
		if (cmds != null) cmds.forEach((command, options) -> commands.put(command,
				options == null || options.get("aliases") == null ? new ArrayList<>() : options.get("aliases")));
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public Map<String, List<String>> getCommands() {
		return commands;
	}
}
