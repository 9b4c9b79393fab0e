/*
 * Implements /fr reload, which re-reads config.yml through the plugin's static instance and
 * rebuilds both the rod config array and the type-to-item map, so later give and list calls see
 * the new types.
 */
package com.telrafen.fishingrodplus.commands;

import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.FishingRodPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ReloadCommand extends SubCommand {
    public ReloadCommand() {
        super("reload");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Goes through the static plugin field, which is set only once onEnable has run.
        FishingRodPlus.plugin.reloadConfigs();
        sender.sendMessage(ChatColor.GREEN + FishingRodPlus.PLUGINNAME + " has been reloaded");
        return true;
    }

    @Override
    public String getPermission() {
        return FishingRodPlus.PLUGINNAME.toLowerCase() + ".commands.reload";
    }

    @Override
    public String getHelp() {
        return "Reloads the configuration file.";
    }

    @Override
    public String getUsage() {
        // Takes no arguments, so no usage string is given.
        return null;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return new ArrayList<>();
    }
}
