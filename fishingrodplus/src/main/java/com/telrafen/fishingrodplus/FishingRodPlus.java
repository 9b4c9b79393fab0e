package com.telrafen.fishingrodplus;

import com.telrafen.bukkit.MainCommand;
import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.commands.GiveCommand;
import com.telrafen.fishingrodplus.commands.ListCommand;
import com.telrafen.fishingrodplus.commands.ReloadCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. Rod configs and built items are kept in static fields so command classes can
 * read them without a plugin reference.
 */
public class FishingRodPlus extends JavaPlugin {

    public final static String PLUGINNAME = "FishingRodPlus";
    public static FishingRodPlus plugin;

    //config
    protected FileConfiguration config;

    //items
    private static FishingRodConfig[] grapplingItemConfigs;
    /**
     * Keyed by each config's type, and rebuilt in full on every reload.
     */
    private static HashMap<String, ItemStack> grapplingItems;

    public static HashMap<String, ItemStack> getGrapplingItems() {
        return grapplingItems;
    }

    public static FishingRodConfig[] getGrapplingItemConfigs() {
        return grapplingItemConfigs;
    }

    public void onEnable() {
        plugin = this;

        this.getServer().getPluginManager().registerEvents(new FishingRodListener(this), this);

        // Make new config file
        File configFile = new File(getDataFolder() + "/config.yml");
        // The bundled default is written only when no config.yml exists, so an edited file is
        // never overwritten.
        if (!configFile.exists()) {
            saveDefaultConfig();
        }
        // Load configs
        reloadConfigs();

        //init command
        List<SubCommand> commands = new ArrayList<>();
        PluginCommand cmd = getCommand("fishingrodplus");
        commands.add(new GiveCommand());
        commands.add(new ListCommand());
        commands.add(new ReloadCommand());

        MainCommand main = new MainCommand(PLUGINNAME, commands);
        cmd.setExecutor(main);
        cmd.setTabCompleter(main);
    }

    /**
     * The method reloads fishing rod configurations, and rebuilds the fishing rod items in memory. It will make new
     * rod items based on the configurations in config.yml.
     */
    public void reloadConfigs() {
        // Re-reads config.yml from disk so a reload picks up edits made while the server runs.
        reloadConfig();

        // Read the item configurations
        ConfigurationSection itemConfigs = getConfig().getConfigurationSection("rod-types");
        // Only top-level keys are read; each one names one rod type.
        Set<String> itemSections = itemConfigs.getKeys(false);
        grapplingItemConfigs = new FishingRodConfig[itemSections.size()];
        int i = 0;
        for (String itemSection : itemSections) {
            // Create a item configuration for every item in the configuration file
            try {
                grapplingItemConfigs[i] = new FishingRodConfig(itemConfigs.getConfigurationSection(itemSection));
                // Only incremented on success, so a failed section's slot is reused by the next
                // one. With three sections where the middle one fails, i ends at 2 and the array
                // is cut from 3 to 2 with no null gaps.
                i++;
            } catch (IllegalArgumentException e) {
                // Skip the current config if its essential values cannot be read, log the error, then continue
                // making item configurations
                Bukkit.getConsoleSender().sendMessage("[GrapplingHook]Error: failed to read essential values at " + itemSection + " in the item configuration section. >>> Ignoring it");
            }
        }
        // Drop the slots left empty by skipped configs
        if (i < grapplingItemConfigs.length)
            grapplingItemConfigs = Arrays.copyOf(grapplingItemConfigs, i);

        // Must run after the config array is final, so the item map matches it. If two configs
        // share a type, the later one replaces the earlier in the map.
        createItemsFromConfigs();
    }

    private void createItemsFromConfigs() {
        // Build hook items from configurations and store them in hashmap for fast retrieval later
        grapplingItems = new HashMap<>();
        for (int i = 0; i < grapplingItemConfigs.length; i++)
            grapplingItems.put(grapplingItemConfigs[i].getType(), FishingRodUtils.createGrapplingHook(grapplingItemConfigs[i]));
    }

}
