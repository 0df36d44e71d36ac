/*
 * Adds a balance command that shows a player's money as formatted by EZRanksLite. Enabling checks
 * that EZRanksLite is running and registers this class as the command's executor; each call then
 * sends the balance of the sender or of a named online player.
 */
package me.ixvirix.prisonbalance;

import java.util.logging.Logger;

import me.clip.ezrankslite.EZRanksLite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PrisonBalance extends JavaPlugin implements CommandExecutor {
    public final Logger logger = Logger.getLogger("Minecraft");
    private boolean hookEzRanks;

    public void onDisable(){
    }

    public void onEnable(){
        // The balance is read through EZRanksLite, so the plugin turns itself off without it
        hookEzRanks = Bukkit.getPluginManager().isPluginEnabled("EZRanksLite");
        if(!hookEzRanks){
            this.logger.warning("Could not hook into EZRanks");
            Bukkit.getPluginManager().disablePlugin(this);
        }else{
            this.logger.warning("Hooked into my niggaRanks");
        }
        this.getCommand("balance").setExecutor(this);
    }

    private String getBal(Player p){
        String balance = EZRanksLite.getAPI().getFormattedBalance(p);
        // A null balance is shown as the plain text 0.
        if(balance == null){
            return "0";
        }
        return balance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Non-player senders such as the console get no reply; returning true keeps Bukkit from
        // printing the usage text.
        if (!(sender instanceof Player)) {

            return true;
        } else {
            Player player = (Player)sender;
            if(args.length == 0){
                player.sendMessage(ChatColor.GRAY + "You have a balance of" + ChatColor.GREEN +" $"+ ChatColor.RED + this.getBal(player));
            }else if(args.length > 0){
                // Only the first argument is used, and getPlayer only finds online players, so
                // offline names give null.
                String target = args[0];
                Player t = Bukkit.getServer().getPlayer(target);
                if(t == null){
                    player.sendMessage(ChatColor.RED+target+ " is not online");
                    return true;
                }
                player.sendMessage(ChatColor.GRAY + t.getName() + "'s bal is" + ChatColor.GREEN + " $"+ChatColor.RED + this.getBal(t));
            }
        }
        return true;
    }


}
