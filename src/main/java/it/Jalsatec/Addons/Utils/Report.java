/*
 * Handles /report: a player names an online target and a reason. The text is broadcast to every
 * online holder of the Report.See-Perm node, and the reporter gets a confirmation. onCommand
 * checks the arguments and builds the reason, then hands the names and reason to report, which
 * formats and delivers the messages. Every text is Report.Prefix followed by a configured
 * template, with & codes translated after the placeholders are filled.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public final class Report implements Listener, CommandExecutor {


    public Main plugin = Main.getInstance();

    public Report(Main main) {
    }

    public static HashMap<String, Integer> num = new HashMap<>();


    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("report")) {
            // When Report.Enabled is false, admins get the Disabled-Feature text for /report, and
            // everyone else gets an unknown-command reply.
            if (plugin.getConfig().getBoolean("Report.Enabled")) {
                Player p = (Player) s;
                // Fewer than two arguments means no reason was given, so '/report Steve' prints
                // Report.Usage after the prefix.
                if (args.length <= 1) {
                    String prefix = plugin.getConfig().getString(ChatColor.translateAlternateColorCodes('&', "Report.Prefix"));
                    String usage = plugin.getConfig().getString("Report.Usage");
                    String msg = prefix + usage;
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                    return true;
                }
                if (args.length >= 2) {
                    // This lookup returns an object even for unknown names, so isOnline decides.
                    // Offline or unknown targets get Report.Offline-Player.
                    OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
                    if (t.isOnline()) {
                        StringBuilder report = new StringBuilder();

                        // Rejoins the arguments from index 1 with single spaces. For example,
                        // '/report Steve fly hack' gives args [Steve, fly, hack] and the reason
                        // 'fly hack'.
                        for (int r = 1; r < args.length; ++r) {
                            if (r > 1) {
                                report.append(' ');
                            }
                            report.append(args[r]);
                        }

                        this.report(p.getName(), t.getName(), report.toString());
                        return true;
                    }

                    String prefix = plugin.getConfig().getString(ChatColor.translateAlternateColorCodes('&', "Report.Prefix"));
                    String offlineplayer = plugin.getConfig().getString("Report.Offline-Player");
                    String msg = prefix + offlineplayer;
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                    return true;
                }
            } else if (s.hasPermission("addons.admin")) {
                String reportcmd = "/report";
                String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", reportcmd);
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', DF));
            } else {
                s.sendMessage(ChatColor.WHITE + "Comando Inesistente.");
            }
            // Only the disabled paths return false, which lets Bukkit add the usage text.
            return false;

        }

        return false;
    }

    /**
     * Takes names rather than player objects. The reporter is looked up again by name at the end
     * to receive the confirmation, so the reporter must still be online at that point.
     */
    public void report(String reporter, String target, String report) {
        Player[] onlinePlayers = Bukkit.getOnlinePlayers().toArray(new Player[0]);

        for(int i = 0; i < onlinePlayers.length; ++i) {
            Player staff = onlinePlayers[i];
            // The node comes from Report.See-Perm. A reporter who holds it receives the staff
            // message as well as the confirmation.
            if (staff.hasPermission(plugin.getConfig().getString("Report.See-Perm"))) {
                String prefix = plugin.getConfig().getString(ChatColor.translateAlternateColorCodes('&', "Report.Prefix"));
                // %executor% is the reporter, %victim% the target and %reason% the joined text.
                // For example, '%executor% reported %victim%: %reason%' with Alex, Steve and 'fly
                // hack' yields 'Alex reported Steve: fly hack'.
                String staffmsg = plugin.getConfig().getString("Report.Staff-Message").replace("%executor%", reporter).replace("%victim%", target).replace("%reason%", report);
                String msg = prefix + staffmsg;
                staff.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            }
        }

        String prefix = plugin.getConfig().getString(ChatColor.translateAlternateColorCodes('&', "Report.Prefix"));
        // Only %victim% and %reason% are filled in the text sent back to the reporter.
        String playermsg =  plugin.getConfig().getString("Report.Player-Message").replace("%victim%", target).replace("%reason%", report);
        String msg = prefix + playermsg;
        Player player = Bukkit.getPlayer(reporter);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }
}
