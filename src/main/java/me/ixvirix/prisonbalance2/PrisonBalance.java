/*
 * Shows a player's money balance on a Bukkit server, reading it from the Vault economy and
 * formatting it either with comma grouping or with EZRanksPro's short-number formatting. onEnable
 * hooks Vault first, then loads the config messages, registers /balance to this class and
 * /prisonbalance to PrisonBalanceCommands, and only then checks for EZRanksPro and PlaceholderAPI.
 * The static baltype decides which formatter getBal uses, and onCommand puts the result into the
 * configured message templates.
 */
package me.ixvirix.prisonbalance2;

import java.text.DecimalFormat;
import java.util.logging.Logger;

import me.clip.ezrankspro.EZRanksPro;
import me.clip.ezrankspro.util.EcoUtil;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PrisonBalance extends JavaPlugin implements CommandExecutor {

	String version = "1.94";

	public Logger logger;
	private String prefix = "[PrisonBalance] ";
	private Permission adminPermission = new Permission("prisonbalance.admin");
	public static Economy econ = null;
	/**
	 * Groups digits by three and keeps at most two fraction digits, so 1234567.891 becomes
	 * "1,234,567.89" and 1000.0 becomes "1,000".
	 */
	DecimalFormat format = new DecimalFormat("###,###.##");

	public boolean ezranksenabled = false;

	protected PrisonBalanceConfig cfg;
	/**
	 * Static copies of the config messages and type, filled in onEnable and refreshed by the
	 * reload subcommand; baltype is also forced to PrisonBalance when EZRanksPro is absent.
	 */
	protected static String balMsg = null;
	protected static String balOthersMsg = null;
	protected static String baltype = null;
	protected static String permissionmsg = null;
	protected static String notonlinemsg = null;

	@Override
	public void onDisable() {
		logger = getLogger();
		logger.info("Disabled");
	}

	@Override
	public void onEnable() {
		logger = getLogger();
		logger.info("Loading....");
		// Vault is checked first because the balance code needs econ; on failure the plugin
		// disables itself and returns before config loading or command registration.
		if (!setupEconomy()) {
			logger.warning("Could not hook into Vault");
			logger.warning("Disabling Plugin.");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		cfg = new PrisonBalanceConfig(this);
		cfg.loadDefaultConfiguration();
		balMsg = cfg.getBalanceMessage();
		balOthersMsg = cfg.getOthersBalanceMessage();
		baltype = cfg.getType();
		permissionmsg = cfg.getPremissionMessage();
		notonlinemsg = cfg.getNotOnlineMessage();
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(adminPermission);
		getCommand("balance").setExecutor(this);
		getCommand("prisonbalance").setExecutor(new PrisonBalanceCommands(this));

		if (!Bukkit.getPluginManager().isPluginEnabled("EZRanksPro")) {
			logger.warning("Could not hook into EZRanks");
			logger.warning("You can not use the 'EZRanks' type!");
			ezranksenabled = false;
			// Overriding the configured type keeps getBal(Player) from calling into EZRanksPro
			// when that plugin is not enabled.
			baltype = "PrisonBalance";
		} else {
			String ezver = EZRanksPro.getInstance().getDescription().getVersion();
			ezranksenabled = true;
			logger.info("Hooked into EZRanksPro");
			logger.info("EZRP Version:" + ezver);
			logger.info("Hooked into Vault");
		}
		if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			logger.info("Could not hook into PlaceholderAPI");
			logger.info("Placeholders will not work.");
		} else {
			new PrisonBalancePlaceholder(this, "PrisonBalance").hook();
		}
	}

	/**
	 * Returns true only when Vault is present and has registered an Economy provider, which is
	 * then kept in the static econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ == null) {
			return false;
		}
		return true;
	}

	/**
	 * Runs after translateAlternateColorCodes, so it also converts ampersand codes that
	 * translation leaves alone, any letter or digit in either case, e.g. "&z" becomes a section
	 * sign followed by z.
	 */
	private String format(String message) {
		return message.replaceAll("(?i)&([a-z0-9])", "\u00a7$1");
	}

	/**
	 * Picks the formatter by a case-sensitive substring test on baltype, so any type containing
	 * "EZRanks" uses EZRanksPro's fixMoney and every other value uses the comma format.
	 */
	public String getBal(Player p) {
		if (baltype.contains("EZRanks")) {
			String balance = EcoUtil.fixMoney(EZRanksPro.getInstance().getEconomy().getBalance(p));
			if (balance == null) {
				return "0";
			}
			return balance;
		}
		String pbalance = this.format.format(econ.getBalance(p));
		if (pbalance == null) {
			return "0";
		}
		return pbalance;
	}

	/**
	 * Uses the type given by the caller instead of baltype; returns "ERROR" when the EZRanks type
	 * is asked for without EZRanksPro, and an empty string when the type contains neither name.
	 */
	public String getBal(Player p, String balType) {
		if (balType.contains("EZRanks")) {
			if (!this.ezranksenabled) {
				this.logger.info("EZRanks type can not be used. You must have the EZRanksPro plugin.");
				return "ERROR";
			}
			String balance = EcoUtil.fixMoney(EZRanksPro.getInstance().getEconomy().getBalance(p));
			if (balance == null) {
				return "0";
			}
			return balance;
		}
		if (balType.contains("PrisonBalance")) {
			String pbalance = this.format.format(econ.getBalance(p));
			if (pbalance == null) {
				return "0";
			}
			return pbalance;
		}
		return "";
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders get no reply; returning true in every branch keeps
		// Bukkit from printing the command's usage text.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player) sender;
		if (args.length == 0) {
			// The ezranksenabled check still matters here because a reload can set baltype back to
			// an EZRanks value from the config.
			if (baltype.contains("EZRanks")) {
				if (this.ezranksenabled) {
					String send = this.cfg.getBalanceMessage().replace("%balance%", getBal(player));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError, contact an admin!"));
					this.logger.info("You do not have EZRanksLite on this server");
					this.logger.info("You need EZRanksLite to use the EZRanks type");
				}
			} else {
				String send = this.cfg.getBalanceMessage().replace("%balance%", getBal(player));
				player.sendMessage(format(ChatColor.translateAlternateColorCodes('&', send)));
			}
		} else if (args.length > 0) {
			// Any argument means a lookup of someone else, which needs the
			// prisonbalance.admin.others permission; only args[0] is used.
			if (!player.hasPermission("prisonbalance.admin.others")) {
				String send = this.cfg.getPremissionMessage();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				return true;
			}
			String target = args[0];
			Player t = Bukkit.getServer().getPlayer(target);
			// A null result means no online player matched, and the name as typed goes into the
			// not-online message.
			if (t == null) {
				String send = this.cfg.getNotOnlineMessage().replace("%player%", args[0]);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				return true;
			}
			if (baltype.contains("EZRanks")) {
				if (this.ezranksenabled) {
					String send = this.cfg.getOthersBalanceMessage().replace("%balance%", getBal(t)).replace("%player%",
							t.getName());
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError, contact an admin!"));
					this.logger.info("You do not have EZRanksLite on this server");
					this.logger.info("You need EZRanksLite to use the EZRanks type");
				}
			} else {
				String send = this.cfg.getOthersBalanceMessage().replace("%balance%", getBal(t)).replace("%player%",
						t.getName());
				player.sendMessage(format(ChatColor.translateAlternateColorCodes('&', send)));
			}
			return true;
		}
		return true;
	}
}
