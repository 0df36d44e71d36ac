/*
 * Handles /prisonbalance: no arguments prints a version banner, "help" prints command usage,
 * "reload" re-reads the config file and refreshes PrisonBalance's static message and type fields,
 * and any other argument reports incorrect usage.
 */
package me.ixvirix.prisonbalance2;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PrisonBalanceCommands implements CommandExecutor {
	PrisonBalance plugin;
	protected PrisonBalanceConfig cfg;

	public PrisonBalanceCommands(PrisonBalance plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		if (args.length == 0) {
			sms(s, "&8&m---------------&r&c[&aPrisonBalance&c]&8&m---------------");
			sms(s, "&aPrisonBalance &f&ov" + this.plugin.getDescription().getVersion());
			sms(s, "&7Made By: &f&oExampleAuthor &c+ &f&oExampleHelper");
			sms(s, "&8&m-------------------------------------------");
		} else if (args.length == 0 || !args[0].equalsIgnoreCase("help")) {
			// The subcommand name is compared case-insensitively, so "RELOAD" also reloads.
			if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
				sms(s, "&c[&aPrisonBalance&c] &7Incorrect usage.");
			} else {
				if (!s.hasPermission("prisonbalance.admin.reload")) {
					String send = this.plugin.cfg.getPremissionMessage();
					sms(s, send);
					return true;
				}
				// reloadConfig runs before saveConfig so edits made to the file on disk are read
				// in and then written back, rather than being overwritten by the old in-memory
				// values.
				this.plugin.reloadConfig();
				this.plugin.saveConfig();
				// baltype is taken straight from the config here, without the EZRanksPro check
				// that onEnable applies, so it may become an EZRanks value again.
				PrisonBalance.baltype = this.plugin.cfg.getType();
				PrisonBalance.balOthersMsg = this.plugin.cfg.getOthersBalanceMessage();
				PrisonBalance.balMsg = this.plugin.cfg.getBalanceMessage();
				PrisonBalance.permissionmsg = this.plugin.cfg.getPremissionMessage();
				PrisonBalance.notonlinemsg = this.plugin.cfg.getNotOnlineMessage();
				sms(s, "&c[&aPrisonBalance&c] &7Config reloaded.");
				return true;
			}
		} else {
			sms(s, "&8&m---------------&r&c[&aPrisonBalance&c]&8&m---------------");
			sms(s, "&b/balance - &7Shows your balance");
			sms(s, "&b/balance <player> - &7Shows another users bal");
			sms(s, "&b/pb reload - &7Reloads config");
			sms(s, "&f/pb is an alias for /prisonbalance");
			sms(s, "&fYou can also use /bal for /balance");
			sms(s, "&8&m-------------------------------------------");
			return true;
		}
		return true;
	}

	/**
	 * Translates ampersand colour codes before sending, so every message in this class can be
	 * written with & codes.
	 */
	public void sms(CommandSender p, String msg) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
}
