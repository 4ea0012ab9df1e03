/*
 * Bootstraps the plugin: onEnable publishes the static instance, writes the bundled default config
 * if none exists, and wires six command executors and three event listeners from the Utils
 * package. Most of those classes fetch the plugin through getInstance while they are constructed,
 * so the instance must be set before any of them is created. This class's own onCommand acts only
 * on /addons (help and reload) and /stoppl. Handlers such as Freeze and Report call getConfig each
 * time they run, so a reload through reloadCfg takes effect on their next use without rebuilding
 * anything.
 */
package it.Jalsatec.Addons;

import it.Jalsatec.Addons.Utils.Color;
import it.Jalsatec.Addons.Utils.Discord;
import it.Jalsatec.Addons.Utils.Fly;
import it.Jalsatec.Addons.Utils.Freeze;
import it.Jalsatec.Addons.Utils.JoinMsg;
import it.Jalsatec.Addons.Utils.QuitMsg;
import it.Jalsatec.Addons.Utils.Report;
import it.Jalsatec.Addons.Utils.Teamspeak;
import it.Jalsatec.Addons.Utils.Vote;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private static Main instance;

    /**
     * Returns null until onEnable has run, so the classes that read it in field initializers must
     * only be constructed after onEnable has set it.
     */
    public static Main getInstance() {
        return instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("addons")){
            // With no arguments both branches print the same help list, except that holders of
            // addons.admin get one extra line for the freeze command.
            if (args.length == 0) {
                if (!sender.hasPermission("addons.admin")) {
                    Player pl = (Player) sender;
                    pl.sendMessage(" ");
                    pl.sendMessage("§c§o/teamspeak§r §8- §7Our Teamspeak");
                    pl.sendMessage("§c§o/discord§r §8- §7Our Discord");
                    pl.sendMessage("§c§o/color§r §8- §7Chat Colors and Formats");
                    pl.sendMessage("§c§o/vote§r §8- §7Vote links");
                    pl.sendMessage("§c§o/report§r §8- §7Report an Hacker or Abuser");
                    pl.sendMessage(" ");
                    return true;
                } else {
                    Player pl = (Player) sender;
                    pl.sendMessage(" ");
                    pl.sendMessage("§c§o/teamspeak§r §8- §7Our Teamspeak");
                    pl.sendMessage("§c§o/discord§r §8- §7Our Discord");
                    pl.sendMessage("§c§o/color§r §8- §7Chat Colors and Formats");
                    pl.sendMessage("§c§o/vote§r §8- §7Vote links");
                    pl.sendMessage("§c§o/report§r §8- §7Report an Hacker or Abuser");
                    pl.sendMessage("§c§o/freeze§r §8- §7Freeze Someone");
                    pl.sendMessage(" ");
                    return true;
                }
            } else if (args.length >= 1) {
                // Subcommands are admin-only and 'reload' is the only one. Anything else, such as
                // '/addons foo', prints the unknown-command text and then falls through to return
                // false.
                if(sender.hasPermission("addons.admin")){
                    if (args[0].equalsIgnoreCase("reload")) {
                        // Goes through getInstance, which is this same object once onEnable has
                        // run.
                        getInstance().reloadCfg();
                        sender.sendMessage(ChatColor.GREEN + "Reloaded!");
                        return true;
                    }
                    if (!args[0].equalsIgnoreCase("reload")) {
                        sender.sendMessage("§fComando Inesistente.");
                    }
                } else {
                    sender.sendMessage("§cPermessi insufficienti!");
                }
            }
        }

        if (cmd.getName().equalsIgnoreCase("stoppl")) {
            if (sender.hasPermission("addons.admin")) {
                // Disables every plugin on the server, this one included.
                getServer().getPluginManager().disablePlugins();
            } else {
                sender.sendMessage("§cPermessi insufficienti!");
            }
        }
        // Reached by /stoppl and by the /addons subcommand paths that did not reload. False makes
        // Bukkit also print the command's usage line.
        return false;
    }

    /**
     * saveDefaultConfig writes the bundled config.yml to the data folder only when no file is
     * there. reloadConfig then reads the file from disk. As a result, a deleted file is restored
     * from the default first, and hand edits replace the cached values.
     */
    public void reloadCfg() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        reloadConfig();
    }

    public void onEnable() {
        // Must run before the constructors below, whose field initializers copy getInstance into
        // their plugin field and would otherwise keep null.
        instance = this;

        getConfig().options().copyDefaults();
        // Creates config.yml from the jar copy on first start, so the handlers' getString calls
        // find their keys.
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        // Each name must be declared in plugin.yml, because getCommand returns null for an unknown
        // command. The freeze executor is bound to the name halt.
        this.getCommand("teamspeak").setExecutor(new Teamspeak(this));
        this.getCommand("color").setExecutor(new Color(this));
        this.getCommand("halt").setExecutor(new Freeze(this));
        this.getCommand("vote").setExecutor(new Vote(this));
        this.getCommand("report").setExecutor(new Report(this));
        this.getCommand("discord").setExecutor(new Discord(this));

        PluginManager pluginManager = this.getServer().getPluginManager();
        pluginManager.registerEvents(new Fly(this), this);
        pluginManager.registerEvents(new JoinMsg(this), this);
        pluginManager.registerEvents(new QuitMsg(this), this);
    }

}
