package com.telrafen.fishingrodplus;

import com.telrafen.fishingrodplus.api.FishingRodAPI;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * FishingRodAPI under the name this module calls it by, with the config's custom lore added to
 * each rod.
 */
public class FishingRodUtils extends FishingRodAPI {

    /**
     * The custom lore follows the type and uses lines, so those stay where FishingRodAPI reads
     * them.
     */
    public static ItemStack createGrapplingHook(FishingRodConfig config) {
        ItemStack item = FishingRodAPI.createGrapplingHook(config);
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        lore.addAll(config.getCustomLore());
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
