/*
 * Sends the configured Teamspeak.IP to the player between two blank lines while Teamspeak.Enabled
 * is true. Otherwise admins get the Disabled-Feature message for /teamspeak, and everyone else
 * gets an unknown-command reply.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teamspeak implements CommandExecutor {


    public Main plugin = Main.getInstance();

    public Teamspeak(Main main) {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        if (cmd.getName().equalsIgnoreCase("teamspeak")) {
            if (plugin.getConfig().getBoolean("Teamspeak.Enabled")) {
                Player pl = (Player) sender;
                // replaceAll swaps every '&' for '§', not only those before a format code as
                // translateAlternateColorCodes does. For example, '&bts.example & more' becomes
                // '§bts.example § more'.
                String ipts = plugin.getConfig().getString("Teamspeak.IP").replaceAll("&", "§");
                pl.sendMessage(" ");
                pl.sendMessage(ipts);
                pl.sendMessage(" ");
                return true;
            } else if (sender.hasPermission("addons.admin")) {
                String tscmd = "/teamspeak";
                String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", tscmd);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', DF));
            } else {
                sender.sendMessage(ChatColor.WHITE + "Comando Inesistente.");
            }
            // Both disabled paths return false, so Bukkit also shows the usage text.
            return false;
        }
        return false;
    }
}
