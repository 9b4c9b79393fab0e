// Stand-in for the Bukkit API (no registry serves it here): only what FishingRodPlus calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private double health = 20;
    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(Location location) {
        super(location);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Ignores source, which Bukkit credits with the damage; health floors at 0.
     */
    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
    }

    public void addPotionEffects(Collection<PotionEffect> effects) {
        this.effects.addAll(effects);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }
}
