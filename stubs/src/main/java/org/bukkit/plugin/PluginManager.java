// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    void disablePlugins();
}
