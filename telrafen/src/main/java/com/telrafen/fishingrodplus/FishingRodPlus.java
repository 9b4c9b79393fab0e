/*
 * Plugin entry point. On enable it registers the fishing-rod listener and writes the default
 * config.yml if none exists. It then loads every section under item-config into FishingRodConfig
 * objects and builds one ItemStack per type. Last, it wires the give, list and reload subcommands
 * into a MainCommand for the fishingrodplus command. The config array and the type-to-item map are
 * static so the commands can read them through the getters, and reloadConfigs replaces both
 * together.
 */
package com.telrafen.fishingrodplus;

import com.telrafen.bukkit.MainCommand;
import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.api.FishingRodAPI;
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

public class FishingRodPlus extends JavaPlugin
{
    public static final String PLUGINNAME = "FishingRodPlus";
    /**
     * Static handle set in onEnable; ReloadCommand reaches reloadConfigs through it, so it stays
     * null until the plugin has been enabled.
     */
    public static FishingRodPlus plugin;

    protected FileConfiguration config;



    //the configuration for all of the grappling items
    private static FishingRodConfig[] grapplingItemConfigs;
    //the normal itemstacks from every grappling item, so they don't have to be constantly generated. The key is the type
    private static HashMap<String, ItemStack> grapplingItems;

    /**
     * Returns the live map itself; a reload swaps in a new map rather than clearing this one.
     */
    public static HashMap<String, ItemStack> getGrapplingItems(){
        return grapplingItems;
    }

    public static FishingRodConfig[] getGrapplingItemConfigs(){
        return grapplingItemConfigs;
    }

    @Override
    public void onEnable(){
        plugin = this;

        //Events
        getServer().getPluginManager().registerEvents(new FishingRodListener(this), this);
        //register config
        File configFile = new File(getDataFolder() + "/config.yml");
        if(!configFile.exists()) //If the config is not there, write the default one
        {
            saveDefaultConfig();
        }
        // Runs after saveDefaultConfig, so a fresh install reads the default file rather than an
        // empty configuration.
        reloadConfigs();


        //get command
        List<SubCommand> commands = new ArrayList<>();
        PluginCommand cmd = getCommand("fishingrodplus");
        commands.add(new GiveCommand());
        commands.add(new ListCommand());
        commands.add(new ReloadCommand());
        MainCommand main = new MainCommand(FishingRodPlus.PLUGINNAME, commands);

        cmd.setExecutor(main);
        cmd.setTabCompleter(main);



    }



    public void reloadConfigs(){
        // reloadConfig re-reads config.yml from disk, so edits made since the plugin was enabled
        // take effect.
        reloadConfig();

        //load all item types
        ConfigurationSection itemConfigs = getConfig().getConfigurationSection("item-config");
        Set<String> itemSections = itemConfigs.getKeys(false);
        FishingRodPlus.grapplingItemConfigs = new FishingRodConfig[itemSections.size()];

        int i = 0;
        // The counter only advances on a successful read, so a failed section's slot is reused by
        // the next one: with four sections where the second throws, the three good ones land in
        // slots 0 to 2 and i ends at 3.
        for(String itemSection : itemSections){
            try{
                grapplingItemConfigs[i] = new FishingRodConfig(itemConfigs.getConfigurationSection(itemSection));
                i++;
            } catch(IllegalArgumentException e) {
                Bukkit.getConsoleSender().sendMessage("[GrapplingHook]Error: failed to read essential values at " + itemSection
                        + " in the item configuration section. >>> Ignoring it");
            }
        }
        //drop the slots of sections that could not be read
        if(i < grapplingItemConfigs.length){
            // Trims the unused tail, in the case above from length 4 down to 3, so code iterating
            // the array never meets null entries.
            FishingRodPlus.grapplingItemConfigs = Arrays.copyOf(grapplingItemConfigs, i);
        }

        createItemsFromConfigs();
    }

    private void createItemsFromConfigs(){
        // A fresh map each time, so types removed from the config disappear after a reload; if two
        // configs share a type, the later one overwrites the earlier one in the map.
        FishingRodPlus.grapplingItems = new HashMap<String, ItemStack>();
        for(int i =0; i < grapplingItemConfigs.length; i++){
            grapplingItems.put(grapplingItemConfigs[i].getType(),
                                FishingRodAPI.createGrapplingHook(grapplingItemConfigs[i]));
        }
    }
}
