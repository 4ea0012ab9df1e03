// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

/**
 * Values under dotted paths (Report.Prefix). A path that this configuration lacks is read from its
 * defaults, if it has any.
 */
public abstract class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    public Object get(String path) {
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }
}
