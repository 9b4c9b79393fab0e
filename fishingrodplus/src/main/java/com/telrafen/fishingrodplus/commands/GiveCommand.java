/*
 * Handles the give subcommand. It finds an online player and a rod type from the arguments, takes
 * the matching prebuilt rod from the plugin's item map, and adds the configured enchantments. It
 * then puts the rod in the player's empty hand or a free slot, or drops it on the ground. Tab
 * completion offers online player names first, then configured types with spaces written as
 * underscores.
 */
package com.telrafen.fishingrodplus.commands;

import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.FishingRodConfig;
import com.telrafen.fishingrodplus.FishingRodPlus;
import com.telrafen.fishingrodplus.FishingRodUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.StringUtil;

public class GiveCommand extends SubCommand {

    public GiveCommand() {
        super("give");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Both a player and a type are needed, so no arguments or a lone player name returns false
        // without any message.
        if(args == null || args.length <= 1) return false; // 1 cus sub command already has been removed
        // Bukkit.getPlayer searches online players only, so an offline name ends in the "not
        // found" message.
        Player player = Bukkit.getPlayer(args[0]);
        if(player != null){
            //  Look up the corresponding item using the type given
            ItemStack item = FishingRodPlus.getGrapplingItems().get(args[1].replace('_', ' '));
            // Map keys keep their spaces, so the argument Grapple_Pro matches the key Grapple Pro.
            // A type missing from the map gets the red message and returns false.
            if(item != null) {

                // Apply the configured enchantments to the item
                FishingRodConfig config = FishingRodUtils.getGrapplingItem(item);
                // The enchantments come from the config found for this item, not from anything in
                // the arguments.
                item.addUnsafeEnchantments(config.getEnchants());


                // Let the player know they have been given a grappling item
                player.sendMessage(ChatColor.GREEN+"["+FishingRodPlus.PLUGINNAME+"] You have been given a fishing rod of type: " + config.getType() + " by " + sender.getName());
                // Comparing names stops a player who gives themselves a rod from getting the same
                // news twice.
                if(!sender.getName().equals(player.getName()))
                    sender.sendMessage(ChatColor.GREEN+"["+FishingRodPlus.PLUGINNAME+"] Successfully given \"" + player.getName() + "\" a \"" + config.getType() + "\" rod.");
                // The empty main hand is tried first. Next comes any free slot, since firstEmpty
                // returns -1 when there is none. Otherwise the rod is dropped at the player's
                // location.
                if (player.getInventory().getItemInMainHand().getType() == Material.AIR)
                    player.getInventory().setItemInMainHand(item);
                else if(player.getInventory().firstEmpty()!=-1)
                    player.getInventory().addItem(item);
                else {
                    player.getWorld().dropItem(player.getLocation(), item);
                    if(!sender.getName().equals(player.getName()))
                        sender.sendMessage(ChatColor.RED+"["+FishingRodPlus.PLUGINNAME+"] Inventory is full! the item has been dropped on the ground");
                    player.sendMessage(ChatColor.RED+"["+FishingRodPlus.PLUGINNAME+"] Inventory is full! the item has been dropped on the ground");
                }
                // Only a delivered rod returns true; the unknown-player and unknown-type branches
                // each send their own message and return false.
                return true;
            } else sender.sendMessage(ChatColor.RED+"["+FishingRodPlus.PLUGINNAME+"] The type " + args[1] + " was not found type /frp list to see available types!");
        }else sender.sendMessage(ChatColor.RED+"["+FishingRodPlus.PLUGINNAME+"] The player " + args[0] + " was not found!");

        return false;
    }

    @Override
    public String getPermission() {
        return FishingRodPlus.PLUGINNAME.toLowerCase() + ".commands.give";
    }

    @Override
    public String getHelp() {
        return "Gives a player a fishing rod. Usage: " + getUsage();
    }

    @Override
    public String getUsage() {
        return "/frp give <player> <type>";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(args!=null) {
            // args holds what follows give, so length 1 means the player name is being typed and
            // length 2 the type.
            if (args.length == 1) {
                List<String> playerNames = new ArrayList<>();
                for (Player p : Bukkit.getOnlinePlayers()) {
                    playerNames.add(p.getName());
                }
                List<String> completion = new ArrayList<>();
                // copyPartialMatches keeps the names that start with the typed text, ignoring
                // case, so st matches Steve.
                StringUtil.copyPartialMatches(args[0], playerNames, completion);
                return completion;
            } else if (args.length == 2) {
                List<String> completion = new ArrayList<>();
                List<String> types = new ArrayList<>();
                // Reads the array rebuilt by the last reload, so suggestions follow config
                // changes. Spaces go back to underscores, the form that onCommand reads.
                FishingRodConfig[] grapplingItemConfigs = FishingRodPlus.getGrapplingItemConfigs();
                for (FishingRodConfig grapplingItemConfig : grapplingItemConfigs) {
                    types.add(grapplingItemConfig.getType().replace(' ', '_'));
                }
                StringUtil.copyPartialMatches(args[1], types, completion);
                return completion;
            }
        }
        // Null args, or a third argument or later, get no suggestions.
        return new ArrayList<>();
    }
}
