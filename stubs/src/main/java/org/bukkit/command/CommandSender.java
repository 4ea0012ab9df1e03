// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);
}
