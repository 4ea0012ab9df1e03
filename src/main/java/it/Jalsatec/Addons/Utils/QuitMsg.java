/*
 * Replaces the server's quit broadcast with QuitMsg.Msg when QuitMsg.Enabled is true, filling
 * %player% with the leaving player's name. When the setting is disabled, the default message is
 * left alone.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitMsg implements Listener {

    public Main plugin = Main.getInstance();

    public QuitMsg(Main main) {

    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        String player = e.getPlayer().getName();
        if(plugin.getConfig().getBoolean("QuitMsg.Enabled")){
            // For example, '&7%player% left' for Steve becomes 'Steve left', colored by the &7
            // code.
            String quitmsg = plugin.getConfig().getString("QuitMsg.Msg").replaceAll("%player%",player);
            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&',quitmsg));
        }
    }
}
