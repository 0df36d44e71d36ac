// Stand-in for the EZRanksPro plug-in: its instance and the Vault economy it uses.
package me.clip.ezrankspro;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EZRanksPro extends JavaPlugin {
	public static EZRanksPro getInstance() {
		return (EZRanksPro) Bukkit.getPluginManager().getPlugin("EZRanksPro");
	}

	public Economy getEconomy() {
		return getServer().getServicesManager().getRegistration(Economy.class).getProvider();
	}
}
