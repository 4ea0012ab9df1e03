/*
 * Answers the vote command by sending a player the configured link lines, or a disabled-feature
 * notice when voting is turned off. Each call reads the plugin configuration afresh through the
 * plugin field. Vote.Enabled picks the branch, the keys Vote.Link-1 through Vote.Link-15 are
 * checked in numeric order, and Disabled-Feature supplies the admin notice. Nothing is kept
 * between calls.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vote implements CommandExecutor {
    /**
     * Taken from the plugin's static instance when the executor is built, not from the
     * constructor's argument.
     */
    public Main plugin = Main.getInstance();

    public Vote(Main main) { }

    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // Compares the command's registered name rather than the typed alias, so any alias
        // declared for vote still reaches this branch; any other command sent here falls through
        // to false.
        if (cmd.getName().equalsIgnoreCase("vote")) {
            if (plugin.getConfig().getBoolean("Vote.Enabled")) {
                // Only an exact empty string skips a link; a value made of spaces is still sent as
                // a line. The blank spacer line belongs to Link-1, so the list has no leading
                // spacer when Link-1 is empty.
                if (!"".equals(plugin.getConfig().getString("Vote.Link-1"))) {
                    Player pl = (Player) sender;
                    // replaceAll swaps every ampersand for the section sign, not just those before
                    // a colour code: "&aVote & win" becomes "§aVote § win".
                    String vote1 = plugin.getConfig().getString("Vote.Link-1").replaceAll("&", "§");
                    pl.sendMessage(" ");
                    pl.sendMessage(vote1);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-2"))) {
                    Player pl = (Player) sender;
                    String vote2 = plugin.getConfig().getString("Vote.Link-2").replaceAll("&", "§");
                    pl.sendMessage(vote2);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-3"))) {
                    Player pl = (Player) sender;
                    String vote3 = plugin.getConfig().getString("Vote.Link-3").replaceAll("&", "§");
                    pl.sendMessage(vote3);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-4"))) {
                    Player pl = (Player) sender;
                    String vote4 = plugin.getConfig().getString("Vote.Link-4").replaceAll("&", "§");
                    pl.sendMessage(vote4);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-5"))) {
                    Player pl = (Player) sender;
                    String vote5 = plugin.getConfig().getString("Vote.Link-5").replaceAll("&", "§");
                    pl.sendMessage(vote5);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-6"))) {
                    Player pl = (Player) sender;
                    String vote6 = plugin.getConfig().getString("Vote.Link-6").replaceAll("&", "§");
                    pl.sendMessage(vote6);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-7"))) {
                    Player pl = (Player) sender;
                    String vote7 = plugin.getConfig().getString("Vote.Link-7").replaceAll("&", "§");
                    pl.sendMessage(vote7);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-8"))) {
                    Player pl = (Player) sender;
                    String vote8 = plugin.getConfig().getString("Vote.Link-8").replaceAll("&", "§");
                    pl.sendMessage(vote8);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-9"))) {
                    Player pl = (Player) sender;
                    String vote9 = plugin.getConfig().getString("Vote.Link-9").replaceAll("&", "§");
                    pl.sendMessage(vote9);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-10"))) {
                    Player pl = (Player) sender;
                    String vote10 = plugin.getConfig().getString("Vote.Link-10").replaceAll("&", "§");
                    pl.sendMessage(vote10);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-11"))) {
                    Player pl = (Player) sender;
                    String vote11 = plugin.getConfig().getString("Vote.Link-11").replaceAll("&", "§");
                    pl.sendMessage(vote11);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-12"))) {
                    Player pl = (Player) sender;
                    String vote12 = plugin.getConfig().getString("Vote.Link-12").replaceAll("&", "§");
                    pl.sendMessage(vote12);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-13"))) {
                    Player pl = (Player) sender;
                    String vote13 = plugin.getConfig().getString("Vote.Link-13").replaceAll("&", "§");
                    pl.sendMessage(vote13);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-14"))) {
                    Player pl = (Player) sender;
                    String vote14 = plugin.getConfig().getString("Vote.Link-14").replaceAll("&", "§");
                    pl.sendMessage(vote14);
                }
                if (!"".equals(plugin.getConfig().getString("Vote.Link-15"))) {
                    Player pl = (Player) sender;
                    String vote15 = plugin.getConfig().getString("Vote.Link-15").replaceAll("&", "§");
                    pl.sendMessage(vote15);
                    // The closing spacer belongs to Link-15 alone, so it is left out whenever that
                    // key is empty.
                    pl.sendMessage(" ");
                }
                // The enabled branch reports success even when all fifteen links are empty and
                // nothing was sent.
                return true;
            } else if (sender.hasPermission("addons.admin")) {
                String votecmd = "/vote";
                // %cmd% is filled in before colour translation, so "&cThe %cmd% feature is off"
                // becomes "§cThe /vote feature is off". Unlike the link lines,
                // translateAlternateColorCodes converts an ampersand only when a valid code
                // character follows it.
                String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", votecmd);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', DF));
            } else {
                sender.sendMessage(ChatColor.WHITE + "Comando Inesistente.");
            }
        }
        // Bukkit treats false as failure and sends the command's usage text from plugin.yml, if
        // one is set, after the replies for a disabled feature.
        return false;
    }
}
