/*
 * Defines the plugin's config.yml: loadDefaultConfiguration writes a header and default values for
 * the balance type and four message templates. The getters read those keys from the plugin's
 * current configuration on every call, so they see new values after a reload.
 */
package me.ixvirix.prisonbalance2;

import org.bukkit.configuration.file.FileConfiguration;

public class PrisonBalanceConfig {
	private PrisonBalance plugin;

	protected PrisonBalanceConfig(PrisonBalance plugin) {
		this.plugin = plugin;
	}

	public void loadDefaultConfiguration() {
		FileConfiguration c = this.plugin.getConfig();

		// The header is written at the top of the saved file and describes the two bal_type values
		// and the three placeholder names.
		c.options().header("PrisonBalance version " + this.plugin.getDescription().getVersion() + " config\n"
				+ "Created by ExampleAuthor\n"
				+ "\nTypes: There are 2 different formats which this plugin has to offer. They are:\n"
				+ "\n       EZRanks - " + "\n               This one will format your balance like:"
				+ "\n               $1000 ==> $1k" + "\n               $2000000 ==> $2M"
				+ "\n               $3000000000 ==> $3B" + "\n               $4000000000000 ==> $4T"
				+ "\n               $5000000000000000 ==> $5Q"
				+ "\n               As you can see, this uses the EZRanksPro styled formatting\n"
				+ "\n       PrisonBalance - "
				+ "\n               This one will format your balance using commas for every 3 numbers:"
				+ "\n               $1000 ==> $1,000"
				+ "\n               $2000000 ==> $2,000,000"
				+ "\n               $3000000000 ==> $3,000,000,000"
				+ "\n               $4000000000000 ==> $4,000,000,000,000"
				+ "\n               $5000000000000000 ==> $5,000,000,000,000,000\n"
				+ "\nPlaceholders: There are 3 placeholders that you can use. They are:"
				+ "\n       prisonbalance_bal - This will format the balance using the format"
				+ "\n                           that you have set below\n"
				+ "\n       prisonbalance_ez - This will format the balance using the EZRanks format"
				+ "\n"
				+ "\n       prisonbalance_pb - This will format the balance using the PrisonBalance format"
				+ "\n\nFor information on how to use the placeholders in different plugins such as Featherboard or Action Announcer"
				+ "\nthen please check out the plugin page.");

		// Defaults only fill keys that are missing; values already in the file are kept.
		c.addDefault("bal_type", "EZRanks");

		// %balance% and %player% are replaced in PrisonBalance.onCommand.
		c.addDefault("balance_message", "&7Your balance is &a$&f%balance%");

		c.addDefault("balance_others_message", "&f%player%'s &7balance is &a$&f%balance%");

		c.addDefault("no_permission_msg", "&cYou dont have permisison to do that!");

		c.addDefault("not_online_msg", "&7Sorry but &c%player% &7is not online");

		// Copying defaults and saving writes any missing keys to the file; the reload that follows
		// makes getConfig return the configuration as read back from disk.
		c.options().copyDefaults(true);
		this.plugin.saveConfig();
		this.plugin.reloadConfig();
	}

	public String getNotOnlineMessage() {
		return this.plugin.getConfig().getString("not_online_msg");
	}

	public String getPremissionMessage() {
		return this.plugin.getConfig().getString("no_permission_msg");
	}

	public String getBalanceMessage() {
		return this.plugin.getConfig().getString("balance_message");
	}

	public String getOthersBalanceMessage() {
		return this.plugin.getConfig().getString("balance_others_message");
	}

	/**
	 * Returns the raw bal_type string; PrisonBalance matches it by substring, not by equality.
	 */
	public String getType() {
		return this.plugin.getConfig().getString("bal_type");
	}
}
