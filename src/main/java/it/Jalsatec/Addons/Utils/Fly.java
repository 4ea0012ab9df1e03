/*
 * Turns flight back on after a world change for players holding essentials.fly, while
 * FlyFix.Enabled is true.
 */
package it.Jalsatec.Addons.Utils;

import it.Jalsatec.Addons.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class Fly implements Listener {

    public Main plugin = Main.getInstance();

    public Fly(Main main) {

    }

        @EventHandler
        public void worldChange(PlayerChangedWorldEvent e){
            Player p = e.getPlayer();

            // The setting is read on each event, so a config reload switches it on or off without
            // re-registering the listener.
            if(plugin.getConfig().getBoolean("FlyFix.Enabled")){
                if(p.hasPermission("essentials.fly")) {
                    e.getPlayer().setFlying(true);
                }
            }
        }
}
