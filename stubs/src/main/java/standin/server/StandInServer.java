// Stand-in for a Minecraft server: it loads plugin jars and takes console lines, doing the host's part
// for the plugins' commands and listeners and nothing more.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Started in a working folder, it loads every jar in ./plugins and then reads console lines:
 * "join NAME [PERMISSION ...]", "quit NAME", "world NAME WORLD", "NAME /LABEL ARGS...",
 * "/LABEL ARGS..." (typed by the console, which holds every permission) and "stop".
 */
public class StandInServer implements Server, PluginManager {

    private record Handler(Class<?> eventType, Listener listener, Method method, Plugin plugin) { }

    private final File folder;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer server = new StandInServer(new File("."), out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.console(line);
        }
    }

    /**
     * Loads the plugin whose plugin.yml the class loader holds: registers its commands and aliases,
     * creates its main class with plugins/NAME as data folder and enables it.
     */
    public void loadPlugin(ClassLoader loader) {
        try (InputStream description = loader.getResourceAsStream("plugin.yml")) {
            Map<String, Object> yml = new Yaml().load(description);
            String name = String.valueOf(yml.get("name"));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(folder, "plugins/" + name));
            Map<?, ?> declared = yml.get("commands") instanceof Map<?, ?> map ? map : Map.of();
            declared.forEach((command, options) -> {
                PluginCommand pluginCommand = new PluginCommand(String.valueOf(command), plugin);
                commands.put(pluginCommand.getName().toLowerCase(Locale.ROOT), pluginCommand);
                if (options instanceof Map<?, ?> map && map.get("aliases") instanceof List<?> aliases) {
                    aliases.forEach(alias -> commands.put(String.valueOf(alias).toLowerCase(Locale.ROOT), pluginCommand));
                }
            });
            plugins.add(plugin);
            out.println("[server] Enabling " + name + " v" + yml.get("version"));
            plugin.setEnabled(true);
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            internalError("loading a plugin", e);
        }
    }

    /** Handles one console line. */
    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].startsWith("/")) {
            dispatch(console, line.trim().substring(1));
        } else if (words.length < 2) {
            out.println("[server] Unknown console line: " + line);
        } else if (words[0].equals("join")) {
            StandInPlayer player = new StandInPlayer(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), out);
            player.online = true;
            online.put(words[1].toLowerCase(Locale.ROOT), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
            callEvent(event);
            broadcast(event.getJoinMessage());
        } else {
            StandInPlayer player = online.get((words[0].equals("quit") || words[0].equals("world") ? words[1] : words[0]).toLowerCase(Locale.ROOT));
            if (player == null) {
                out.println("[server] No such player online: " + line);
            } else if (words[0].equals("quit")) {
                PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
                callEvent(event);
                broadcast(event.getQuitMessage());
                online.values().remove(player);
                player.online = false;
            } else if (words[0].equals("world")) {
                callEvent(new PlayerChangedWorldEvent(player));
            } else if (words[1].startsWith("/")) {
                dispatch(player, line.trim().substring(words[0].length()).trim().substring(1));
            } else {
                out.println("[server] Unknown console line: " + line);
            }
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            // The failure is only printed to the server output, whereas a Bukkit server also tells
            // the sender that an internal error occurred.
            internalError("command /" + words[0], e);
        }
    }

    private void broadcast(String message) {
        if (message != null) {
            out.println("[broadcast] " + message);
        }
    }

    /** Calls every @EventHandler method of an enabled plugin that takes this kind of event. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.plugin().isEnabled() && handler.eventType().isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    internalError(event.getClass().getSimpleName(), e.getCause());
                } catch (IllegalAccessException e) {
                    internalError(event.getClass().getSimpleName(), e);
                }
            }
        }
    }

    private void internalError(String where, Throwable e) {
        out.println("[server] An internal error occurred in " + where + ": " + e);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a non-public @EventHandler method is never
        // registered here; Bukkit also registers a listener's declared non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1
                    && Event.class.isAssignableFrom(parameters[0])) {
                handlers.add(new Handler(parameters[0], listener, method, plugin));
            }
        }
    }

    @Override
    public void disablePlugins() {
        // Plugins are disabled here in load order, whereas Bukkit disables them in reverse load
        // order.
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
            out.println("[server] Disabled " + plugin.getClass().getName());
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, in any case, is found here; Bukkit's getPlayer also matches a prefix
        // of an online player's name, which gives null here.
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(online.values());
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new StandInPlayer(name, Set.of(), out);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }
}
