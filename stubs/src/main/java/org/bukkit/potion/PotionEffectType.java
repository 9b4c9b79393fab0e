// Stand-in for the Bukkit API (no registry serves it here): only what FishingRodPlus calls.
package org.bukkit.potion;

/** The effect types that the default config and the comments name. */
public enum PotionEffectType {
    SPEED, SLOWNESS, POISON, GLOWING;

    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
