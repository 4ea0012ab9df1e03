// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {

    boolean isEnabled();
}
