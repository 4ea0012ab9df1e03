// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
