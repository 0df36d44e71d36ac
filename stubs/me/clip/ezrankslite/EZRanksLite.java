// Stand-in for the EZRanksLite plug-in: its API gives a player's Vault balance in the short money format.
package me.clip.ezrankslite;

import me.clip.ezrankspro.util.EcoUtil;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EZRanksLite extends JavaPlugin {
	public static EZRanksLite getAPI() {
		return (EZRanksLite) Bukkit.getPluginManager().getPlugin("EZRanksLite");
	}

	public String getFormattedBalance(Player player) {
		return EcoUtil.fixMoney(getServer().getServicesManager().getRegistration(Economy.class).getProvider().getBalance(player));
	}
}
