// Stand-in for the Bukkit server (the host program): loads the plug-ins named on its command line, enables them,
// then reads console lines (join NAME BALANCE [PERMISSION...], NAME|console /command args..., papi NAME TEXT...).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	public final CommandSender console = new CommandSender();

	public Server(File pluginsFolder, String... mainClasses) throws ReflectiveOperationException {
		Bukkit.server = this;
		PluginDescriptionFile yml = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		for (String mainClass : mainClasses) {
			Class<?> type = Class.forName(mainClass);
			// Only the class whose simple name matches plugin.yml gets its commands; every other
			// class gets just a name and version 1.0. Bukkit instead reads each plug-in's own
			// plugin.yml.
			PluginDescriptionFile description = yml.getName().equals(type.getSimpleName()) ? yml
					: new PluginDescriptionFile(type.getSimpleName(), "1.0");
			JavaPlugin plugin = (JavaPlugin) type.getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File(pluginsFolder, description.getName()));
			description.getCommands().forEach((name, aliases) -> {
				PluginCommand command = new PluginCommand(name, plugin);
				commands.put(name, command);
				for (String alias : aliases) commands.put(alias, command);
			});
			pluginManager.addPlugin(plugin);
		}
		// Plug-ins enable in the order they are named here, whereas Bukkit orders them by their
		// declared dependencies.
		pluginManager.enablePlugins();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Player getPlayer(String name) {
		Player exact = players.get(name.toLowerCase());
		if (exact != null) return exact;
		// Here the first prefix match in join order wins, whereas Bukkit picks the matching player
		// whose name is closest in length.
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) return player;
		}
		return null;
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) sender.sendMessage("Unknown command: /" + words[0]);
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Runs one console line; an exception is printed and the console goes on. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+", 3);
		try {
			if (words[0].equals("join")) {
				String[] rest = words[2].split("\\s+");
				List<String> permissions = Arrays.asList(rest).subList(1, rest.length);
				Player player = new Player(words[1], permissions);
				players.put(words[1].toLowerCase(), player);
				RegisteredServiceProvider<Economy> economy = servicesManager.getRegistration(Economy.class);
				if (economy != null) economy.getProvider().depositPlayer(player, Double.parseDouble(rest[0]));
			} else if (words[0].equals("papi")) {
				System.out.println(PlaceholderAPI.setPlaceholders(getPlayer(words[1]), words[2]));
			} else if (words.length > 1) {
				CommandSender sender = words[0].equals("console") ? console : players.get(words[0].toLowerCase());
				if (sender == null) System.out.println(words[0] + " is not online");
				else dispatchCommand(sender, line.trim().substring(words[0].length()));
			}
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		Server server = new Server(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.line(line);
		server.getPluginManager().disablePlugins();
	}
}
