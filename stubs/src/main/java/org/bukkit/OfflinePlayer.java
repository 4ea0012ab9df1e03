// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit;

public interface OfflinePlayer {

    String getName();

    boolean isOnline();
}
