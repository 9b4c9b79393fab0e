/*
 * Looks up the main-hand rod's config through FishingRodAPI, then acts by event state. A cast is
 * cancelled while the player's cooldown for that rod type runs; the other handled states pull as
 * the rod's toggles allow, the hooked-entity state also hurts living catches, and unless
 * keep-vanilla is set they cancel the event and remove the hook. They then stamp lastReelIns,
 * which the next cast reads, and count one use off a limited rod.
 */
package com.telrafen.fishingrodplus;

import com.telrafen.fishingrodplus.api.FishingRodAPI;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Applies a configured rod's settings when a player fishes with it. Plain rods are left to the
 * server.
 */
public class FishingRodListener implements Listener {
    /**
     * A pull's velocity is the distance to its target times this and the rod's velocity-multiplier.
     */
    private static final double PULL_FACTOR = 0.125;

    /**
     * Time of the last reel-in, keyed by player name and rod type.
     */
    private final HashMap<String, Long> lastReelIns = new HashMap<>();

    /**
     * Rod settings are read from FishingRodPlus's static configs, so the plugin is not kept.
     */
    public FishingRodListener(FishingRodPlus plugin) {
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        ItemStack rod = player.getInventory().getItemInMainHand();
        FishingRodConfig config = FishingRodAPI.getGrapplingItem(rod);
        if (config == null) {
            return;
        }
        // Each rod type keeps its own cooldown per player.
        String cooldownKey = player.getName() + ":" + config.getType();
        // All seven keys are always filled, so the unboxing gets below never meet null.
        HashMap<String, Boolean> pulls = config.getPullConfigs();
        Entity caught = event.getCaught();

        switch (event.getState()) {
            case FISHING:
                // Cooldown 5 s, reel-in at 10000 ms, now 12300 ms: 2700 ms left, shown rounded up
                // as 3 seconds.
                long millisLeft = lastReelIns.getOrDefault(cooldownKey, 0L) + config.getCooldown() * 1000L - System.currentTimeMillis();
                if (millisLeft > 0) {
                    event.setCancelled(true);
                    player.sendMessage(ChatColor.RED + "[" + FishingRodPlus.PLUGINNAME + "] You must wait " + (millisLeft + 999) / 1000 + " more seconds to use this rod.");
                }
                // An allowed cast neither restamps the cooldown nor uses the rod.
                return;
            case IN_GROUND:
                if (pulls.get("self")) {
                    pull(player, event.getHook().getLocation(), config);
                }
                break;
            case CAUGHT_ENTITY:
                // Player is tested first, since a player is also a LivingEntity.
                String kind = caught instanceof Player ? "players" : caught instanceof LivingEntity ? "mobs"
                        : caught instanceof Item ? "items" : "nonliving";
                if (pulls.get(kind)) {
                    pull(caught, player.getLocation(), config);
                }
                // Damage and effects apply even when this kind is not pulled.
                if (caught instanceof LivingEntity) {
                    ((LivingEntity) caught).damage(config.getHookBaseDamage(), player);
                    ((LivingEntity) caught).addPotionEffects(config.getEffects());
                }
                break;
            case CAUGHT_FISH:
                if (pulls.get("fish")) {
                    pull(caught, player.getLocation(), config);
                }
                break;
            // Pulls nothing but still cancels, stamps and uses the rod.
            case REEL_IN:
                break;
            // Other states skip the cooldown and use count.
            default:
                return;
        }

        if (!pulls.get("keep-vanilla")) {
            event.setCancelled(true);
            event.getHook().remove();
        }
        // The cooldown counts from here, not from the cast.
        lastReelIns.put(cooldownKey, System.currentTimeMillis());
        // 0 or less means unlimited uses.
        if (config.getUsages() > 0) {
            useOnce(player, rod, config);
        }
    }

    private void pull(Entity entity, Location target, FishingRodConfig config) {
        // From x 0 to x 16 with multiplier 1: x velocity 16 × 0.125 = 2.
        entity.setVelocity(target.toVector().subtract(entity.getLocation().toVector())
                .multiply(PULL_FACTOR * config.getVelocityMultiplier()));
    }

    /**
     * Counts one use down on the rod's "Uses left" lore line. The last use turns it into a plain
     * rod or breaks it.
     */
    private void useOnce(Player player, ItemStack rod, FishingRodConfig config) {
        ItemMeta meta = rod.getItemMeta();
        List<String> lore = meta.getLore();
        int usesLeft = Integer.parseInt(lore.get(1).substring(FishingRodAPI.USES_LORE.length())) - 1;
        if (usesLeft > 0) {
            lore.set(1, FishingRodAPI.USES_LORE + usesLeft);
            meta.setLore(lore);
            // Meta and lore are copies, so the change lands only here.
            rod.setItemMeta(meta);
        } else if (config.isNormalAfterUsage()) {
            // The fresh rod drops the old enchantments and settings.
            player.getInventory().setItemInMainHand(new ItemStack(Material.FISHING_ROD));
            player.sendMessage(ChatColor.YELLOW + "[" + FishingRodPlus.PLUGINNAME + "] Your " + config.getType() + " rod has no uses left and is now a normal fishing rod.");
        } else {
            player.getInventory().setItemInMainHand(null);
            player.sendMessage(ChatColor.RED + "[" + FishingRodPlus.PLUGINNAME + "] Your " + config.getType() + " rod has no uses left and broke.");
        }
    }
}
