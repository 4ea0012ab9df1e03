// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A command declared in plugin.yml. It runs the executor set with setExecutor, else the owning
 * plugin's onCommand, and refuses to run once the plugin is disabled.
 */
public final class PluginCommand extends Command {

    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? owningPlugin : executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!owningPlugin.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + commandLabel + "': its plugin is disabled.");
            return true;
        }
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
