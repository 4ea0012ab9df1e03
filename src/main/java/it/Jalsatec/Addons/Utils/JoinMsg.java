/*
 * Replaces the server's join broadcast with JoinMsg.Msg when JoinMsg.Enabled is true, filling
 * %player% with the joining player's name. When the setting is disabled, the default message is
 * left alone.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMsg implements Listener {

    public Main plugin = Main.getInstance();

    public JoinMsg(Main main) {

    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        String player = e.getPlayer().getName();
        if(plugin.getConfig().getBoolean("JoinMsg.Enabled")){
            // For example, '&e%player% joined' for Steve becomes 'Steve joined', colored by the &e
            // code.
            String joinmsg = plugin.getConfig().getString("JoinMsg.Msg").replaceAll("%player%",player);
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&',joinmsg));
        }
    }
}
