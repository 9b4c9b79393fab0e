/*
 * Answers the list subcommand by joining every loaded rod type into one space-separated line for
 * the sender. When nothing loaded, it sends a hint to check the config file instead.
 */
package com.telrafen.fishingrodplus.commands;

import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.FishingRodConfig;
import com.telrafen.fishingrodplus.FishingRodPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ListCommand extends SubCommand {
    public ListCommand() {
        super("list");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String types = "";
        // The array holds only the types that loaded at the last reload, so skipped config
        // sections never show up here.
        FishingRodConfig[] grapplingItemConfigs = FishingRodPlus.getGrapplingItemConfigs();
        for (FishingRodConfig grapplingItemConfig : grapplingItemConfigs)
            types += grapplingItemConfig.getType() + " ";
        // Each type adds a trailing space, so the string is empty only when no types loaded. Basic
        // and Heavy give "Basic Heavy ", and trim drops the last space. Types keep their spaces
        // here, unlike the underscore form that give completes.
        if(!types.isEmpty())
            sender.sendMessage(ChatColor.DARK_AQUA+"["+FishingRodPlus.PLUGINNAME+"] Available rod types:\n"+ChatColor.WHITE+types.trim());
        else
            sender.sendMessage(ChatColor.DARK_AQUA+"["+FishingRodPlus.PLUGINNAME+"] There are no rod types available. Check your config file.\n"+ChatColor.WHITE+types.trim());
        // Arguments are ignored, so the command always reports success.
        return true;
    }

    @Override
    public String getPermission() {
        return FishingRodPlus.PLUGINNAME.toLowerCase() + ".commands.list";
    }

    @Override
    public String getHelp() {
        return "Prints out all available rod types";
    }

    @Override
    public String getUsage() {
        return null;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // The command takes no arguments, so it offers no suggestions.
        return new ArrayList<>();
    }
}
