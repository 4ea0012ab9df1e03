// Stand-in for a Minecraft server: a player who holds exactly the permissions given at join.
package standin.server;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Every message sent to the player and every change made to it is printed as one line,
 * "[NAME] text", so a run shows what the player would see.
 */
class StandInPlayer implements Player {

    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    boolean online;

    StandInPlayer(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void setFlying(boolean value) {
        sendMessage("* flying: " + value);
    }

    @Override
    public void setWalkSpeed(float value) {
        sendMessage("* walk speed: " + value);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        sendMessage("* effect added: " + effect.getType().getName() + " (duration " + effect.getDuration()
                + ", amplifier " + effect.getAmplifier() + ")");
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            sendMessage("* effect removed: " + type.getName());
        }
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }
}
