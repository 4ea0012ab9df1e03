// Stand-in for the Bukkit API: only the members that the plugin calls, written from its callers.
package org.bukkit.potion;

public abstract class PotionEffectType {

    public static final PotionEffectType SLOW = new PotionEffectType("SLOW") { };
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP") { };
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS") { };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
