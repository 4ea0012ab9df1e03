/*
 * Toggles a freeze on a named online player; the command is bound to halt and advertised as
 * /freeze. A target counts as frozen exactly when it has the blindness effect. Without blindness,
 * the command adds slowness, jump and blindness and sets walk speed to zero; with it, the command
 * removes those effects and resets walk speed. Every other online holder of the Freeze.Permission
 * node is told who froze or unfroze whom. The issuer gets a confirmation and the target gets the
 * configured messages. All texts come from the Freeze section of the config at each call.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Freeze implements CommandExecutor {

    /**
     * Set from the constructor argument rather than from Main.getInstance.
     */
    Main plugin;
    public Freeze(Main main) {
        plugin = main;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The feature switch is checked first. When Freeze.Enabled is false, no permission or
        // argument is checked, and admins get the Disabled-Feature text instead.
        if (plugin.getConfig().getBoolean("Freeze.Enabled")) {
            if (sender instanceof Player) {
                // The permission node is read from Freeze.Permission, and the same node decides
                // which staff hear about the action.
                if(sender.hasPermission(plugin.getConfig().getString("Freeze.Permission"))) {
                    Player player = (Player) sender;
                    // Exactly one argument is expected, the target name. Both '/freeze' alone and
                    // '/freeze Steve extra' print the usage line.
                    if (args.length == 1) {
                        // Bukkit.getPlayer matches online players only, so null here means no
                        // online player has that name.
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            // Blindness is the freeze marker, so a target blinded by anything
                            // else, such as a potion, is unfrozen by this call rather than frozen.
                            if (target.hasPotionEffect(PotionEffectType.BLINDNESS)) {
                                // Each online holder of the node except the issuer gets
                                // All-Staffers-U-Msg. The issuer is skipped here and gets
                                // Staffer-Unfroze-Msg below instead.
                                for(Player staffer : Bukkit.getOnlinePlayers()){
                                    if(staffer.hasPermission(plugin.getConfig().getString("Freeze.Permission"))) {
                                        if(staffer != player) {
                                            String staffername = player.getName();
                                            String victim = target.getName();
                                            // For the template '&7%staffer% -> %player%', issuer
                                            // Alex and target Steve, this yields '&7Alex -> Steve'
                                            // before the & codes are translated.
                                            String staffersmessage = plugin.getConfig().getString("Freeze.All-Staffers-U-Msg").replaceAll("%staffer%", staffername).replaceAll("%player%", victim);
                                            staffer.sendMessage(ChatColor.translateAlternateColorCodes('&', staffersmessage));
                                        }
                                    }
                                }

                                // All three effects are removed so that the target matches the
                                // not-frozen state on the next call.
                                target.removePotionEffect(PotionEffectType.SLOW);
                                target.removePotionEffect(PotionEffectType.JUMP);
                                target.removePotionEffect(PotionEffectType.BLINDNESS);
                                // 0.2 is Bukkit's default walk speed. It is restored on unfreeze
                                // instead of any earlier custom speed.
                                target.setWalkSpeed(0.2f);
                                String victim = target.getName();
                                String unfrozestaff = plugin.getConfig().getString("Freeze.Staffer-Unfroze-Msg").replaceAll("%player%", victim);
                                String unfrozeplayer = plugin.getConfig().getString("Freeze.Player-Unfroze-Msg");
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', unfrozestaff));
                                // Player-Unfroze-Msg takes no placeholders; it is sent as written
                                // after & translation.
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', unfrozeplayer));
                            } else {
                                // Same staff broadcast as above, using the All-Staffers-F-Msg
                                // template.
                                for(Player staffer : Bukkit.getOnlinePlayers()){
                                    if(staffer.hasPermission(plugin.getConfig().getString("Freeze.Permission"))) {
                                        if(staffer != player) {
                                            String staffername = player.getName();
                                            String victim = target.getName();
                                            String stafferfreezmsg = plugin.getConfig().getString("Freeze.All-Staffers-F-Msg").replaceAll("%staffer%", staffername).replaceAll("%player%", victim);
                                            staffer.sendMessage(ChatColor.translateAlternateColorCodes('&', stafferfreezmsg));
                                        }
                                    }
                                }

                                // Durations are in ticks. The blindness added here is what the
                                // next call on the same target detects in order to unfreeze.
                                target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999999, 120));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999999, 250));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 99999999, 250));
                                // Walk speed 0 stops movement on the ground. Unfreezing undoes it.
                                target.setWalkSpeed(0.0f);
                                String victim = target.getName();
                                String staffermsg = plugin.getConfig().getString("Freeze.Staffer-Freeze-Msg").replaceAll("%player%", victim);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', staffermsg));
                                // Message-1 through Message-10 go to the target in order, as ten
                                // separate chat lines.
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-1")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-2")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-3")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-4")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-5")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-6")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-7")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-8")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-9")));
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Freeze.Message-10")));
                            }
                        } else {
                            // Reached when the name matches no online player.
                            String offlineplayer = plugin.getConfig().getString("Freeze.Offline-Player");
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', offlineplayer));
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "/freeze (player)");
                    }


                }else{
                    // A player lacking the node is told the command is unknown rather than being
                    // denied.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&fComando Sconosciuto."));
                }
            }else{
                // Only players can issue the command. The console gets this refusal, and true is
                // returned.
                sender.sendMessage(ChatColor.RED + "You can't execute this command on Console");
            }
            // Every enabled path returns true, so Bukkit never adds the usage text there; only the
            // disabled path returns false.
            return true;
        } else {
            if (sender.hasPermission("addons.admin")) {
                String freezecmd = "/freeze";
                String DF = plugin.getConfig().getString("Disabled-Feature").replace("%cmd%", freezecmd);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', DF));
            } else {
                sender.sendMessage(ChatColor.WHITE + "Comando Inesistente.");
            }
        }return false;
    }
}
