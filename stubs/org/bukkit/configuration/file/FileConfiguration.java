// Stand-in for Bukkit's FileConfiguration (with its options): flat keys and defaults, stored as YAML with a '# ' header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys are kept flat, so a dotted path is a single key here, while Bukkit splits it into
	 * nested sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : String.valueOf(value);
	}

	public void load(File file) {
		// A missing file leaves the configuration empty, whereas Bukkit's load(File) throws
		// FileNotFoundException.
		if (!file.exists()) return;
		try {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			StringBuilder text = new StringBuilder();
			int i = 0;
			for (; i < lines.size() && lines.get(i).startsWith("#"); i++) {
				text.append(i > 0 ? "\n" : "").append(lines.get(i).replaceFirst("^# ?", ""));
			}
			header = i > 0 ? text.toString() : null;
			Map<String, Object> yml = new Yaml().load(String.join("\n", lines));
			if (yml != null) values.putAll(yml);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		Map<String, Object> out = new LinkedHashMap<>();
		if (copyDefaults) out.putAll(defaults);
		out.putAll(values);
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n", -1)) text.append("# ").append(line).append('\n');
			text.append('\n');
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(options).dump(out));
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
