/*
 * Sends the configured Discord.Link to the player between two blank lines while Discord.Enabled is
 * true. Otherwise admins get the Disabled-Feature message for /discord, and everyone else gets an
 * unknown-command reply.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Discord implements CommandExecutor {


    public Main plugin = Main.getInstance();

    public Discord(Main main) {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        if (cmd.getName().equalsIgnoreCase("discord")) {
            if (plugin.getConfig().getBoolean("Discord.Enabled")) {
                Player pl = (Player) sender;
                // replaceAll swaps every '&' for '§', not only those before a format code as
                // translateAlternateColorCodes does. For example, '&aJoin & chat' becomes '§aJoin
                // § chat'.
                String discord = plugin.getConfig().getString("Discord.Link").replaceAll("&", "§");
                pl.sendMessage(" ");
                pl.sendMessage(discord);
                pl.sendMessage(" ");
                return true;
            } else if (sender.hasPermission("addons.admin")) {
                String discordcmd = "/discord";
                String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", discordcmd);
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
