// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.event;

public abstract class Event {
}
