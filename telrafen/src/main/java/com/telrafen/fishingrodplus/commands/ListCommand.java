/*
 * Implements /fr list by joining the type of every loaded rod config into one space-separated line
 * and sending it under a colored header. It takes no arguments, offers no tab completions and
 * always reports success.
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
        FishingRodConfig[] grapplingItemConfigs = FishingRodPlus.getGrapplingItemConfigs();

        for(FishingRodConfig gic : grapplingItemConfigs){
            // Each type is followed by a space, and trim removes the last one, so types a, b and c
            // print as "a b c"; with no configs the line after the header is empty.
            types += (gic.getType() + " ");
        }

        sender.sendMessage(ChatColor.DARK_AQUA + "[" + FishingRodPlus.PLUGINNAME +"] Available rod types:\n"
                            + ChatColor.WHITE + types.trim());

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
        // The command takes no arguments, so there is no usage string.
        return null;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return new ArrayList<>();
    }
}
