package com.telrafen.fishingrodplus.api;

import com.telrafen.fishingrodplus.FishingRodConfig;
import com.telrafen.fishingrodplus.FishingRodPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds rod items from their configs and finds the config of a rod item. A rod is known by its
 * first lore line, which names its type.
 */
public class FishingRodAPI {
    public static final String TYPE_LORE = "Type: ";
    /**
     * The second lore line of a rod with limited uses.
     */
    public static final String USES_LORE = "Uses left: ";

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Enchantments are not added here; GiveCommand adds them to the item it hands out.
     */
    public static ItemStack createGrapplingHook(FishingRodConfig config) {
        ItemStack item = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = item.getItemMeta();
        if (!config.getDisplayName().isEmpty()) {
            meta.setDisplayName(config.getDisplayName());
        }
        meta.setUnbreakable(config.isUnbreakable());
        List<String> lore = new ArrayList<>();
        lore.add(TYPE_LORE + config.getType());
        if (config.getUsages() > 0) {
            lore.add(USES_LORE + config.getUsages());
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Returns the loaded config whose type the item's first lore line names, or null for any
     * other item.
     */
    public static FishingRodConfig getGrapplingItem(ItemStack item) {
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore()) {
            return null;
        }
        String typeLine = item.getItemMeta().getLore().get(0);
        for (FishingRodConfig config : FishingRodPlus.getGrapplingItemConfigs()) {
            if (typeLine.equals(TYPE_LORE + config.getType())) {
                return config;
            }
        }
        return null;
    }
}
