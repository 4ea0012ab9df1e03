/*
 * Answers /color with a sample line of chat colors, formats or both, chosen by the Color.Colors
 * and Color.Format booleans in the config. When Color.Enabled is false, admins see the
 * Disabled-Feature text with %cmd% filled in, and everyone else gets an unknown-command reply.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Color implements CommandExecutor {


    /**
     * Copied from Main.getInstance at construction; the constructor argument is not kept.
     */
    public Main plugin = Main.getInstance();

    public Color(Main main) {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        if (cmd.getName().equalsIgnoreCase("color")) {
            if (!plugin.getConfig().getBoolean("Color.Enabled")) {
                if (sender.hasPermission("addons.admin")) {
                    String colorcmd = "/color";
                    // For a Disabled-Feature value of '&c%cmd% is off', this sends '/color is
                    // off', colored by its & code.
                    String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", colorcmd);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', DF));
                } else {
                    sender.sendMessage(ChatColor.WHITE + "Comando Inesistente.");
                }
                // False makes Bukkit also print the command's usage after the disabled-feature
                // message.
                return false;
            }
            // The three checks cover every combination except both false: Colors only, both, or
            // Format only. With both false nothing is sent, and the method still returns true.
            if (plugin.getConfig().getBoolean("Color.Colors") && !plugin.getConfig().getBoolean("Color.Format")) {
                Player pl = (Player) sender;
                pl.sendMessage(" ");
                pl.sendMessage("§11 §22 §33 §44 §55 §66 §77 §88 §99 §00 §aa §bb §cc §dd §ee §ff");
                pl.sendMessage(" ");
            }
            if (plugin.getConfig().getBoolean("Color.Colors") && plugin.getConfig().getBoolean("Color.Format")) {
                Player pl = (Player) sender;
                pl.sendMessage(" ");
                pl.sendMessage("§11 §22 §33 §44 §55 §66 §77 §88 §99 §00 §aa §bb §cc §dd §ee §ff§r §nn§r §mm§r §oo§r §kk§r <-- k");
                pl.sendMessage(" ");
            }
            if (plugin.getConfig().getBoolean("Color.Format") && !plugin.getConfig().getBoolean("Color.Colors")) {
                Player pl = (Player) sender;
                pl.sendMessage(" ");
                pl.sendMessage("§nn§r §mm§r §oo§r §kk§r <-- k");
                pl.sendMessage(" ");
            }
        }
        return true;
    }
}
