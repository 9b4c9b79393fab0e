// Stand-in for the Bukkit API (no registry serves it here): only what FishingRodPlus calls.
package org.bukkit.enchantments;

/** The enchantments that the default config and the comments name. */
public enum Enchantment {
    SHARPNESS, UNBREAKING, LURE, LUCK_OF_THE_SEA;

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
