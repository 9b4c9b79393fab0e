/*
 * Handles /fr give <player> <type>. It looks the player up by name and fetches the prebuilt rod
 * for the type from the plugin's shared map. It then applies the rod's configured enchantments and
 * places it in an empty main hand, the first free slot, or on the ground. Type names travel with
 * underscores in place of spaces, both when typed and when offered by tab completion, and are
 * turned back into spaces before the map lookup.
 */
package com.telrafen.fishingrodplus.commands;

import com.telrafen.bukkit.SubCommand;
import com.telrafen.fishingrodplus.FishingRodConfig;
import com.telrafen.fishingrodplus.FishingRodPlus;
import com.telrafen.fishingrodplus.api.FishingRodAPI;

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

public class GiveCommand extends SubCommand{

    public GiveCommand() {
        super("give");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Both player and type are required; fewer arguments end the command unsuccessfully before
        // any lookup.
        if(args == null || args.length < 2) return false;

        // Bukkit.getPlayer searches only online players, so an offline name yields null and the
        // player-not-found message.
        Player player = Bukkit.getPlayer(args[0]);

        if(player != null){

            // Arguments are split on spaces, so a type named "big rod" is typed as big_rod and
            // restored here to match the map key.
            ItemStack is = FishingRodPlus.getGrapplingItems().get(args[1].replace('_', ' '));
            if(is != null){
                // Recovers the FishingRodConfig behind the stack so its enchantments and type name
                // can be used below.
                FishingRodConfig frc = FishingRodAPI.getGrapplingItem(is);
                // addUnsafeEnchantments skips Bukkit's level and item-type checks, so the
                // configured levels are applied as given.
                is.addUnsafeEnchantments(frc.getEnchants());
                player.sendMessage(ChatColor.GREEN + "[FishingRodPlus] You have been given a fishing rod of type: " + frc.getType() +
                        " by " + sender.getName());

                // The giver gets a separate confirmation only when their name differs from the
                // recipient's.
                if(!sender.getName().equals(player.getName())){
                    sender.sendMessage(ChatColor.GREEN + "[FishingRodPlus] Successfully given \"" + player.getName() + "\" a \"" + frc.getType() +"\" rod.");
                }

                // Placement order: empty main hand first, then any empty slot (firstEmpty returns
                // -1 when there is none), then a drop at the player's location.
                if(player.getInventory().getItemInMainHand().getType() == Material.AIR){
                    player.getInventory().setItemInMainHand(is);
                } else if(player.getInventory().firstEmpty() != -1){
                    player.getInventory().addItem(is);
                } else {
                    player.getWorld().dropItem(player.getLocation(), is);
                    if(!sender.getName().equals(player.getName())){
                    sender.sendMessage(ChatColor.RED + "[FishingRodPlus]Inventory is full! the item has been dropped on" +
                            " the ground");
                    }

                    player.sendMessage(ChatColor.RED + "[FishingRodPlus]Inventory is full! the item has been dropped on" +
                            " the ground");
                }
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "[FishingRodPlus]the type " + args[1] +" was not found type /fr " +
                        "list to see available types!");
            }

        } else {
            sender.sendMessage(ChatColor.RED + "[FishingRodPlus]the player " + args[0] +" was not found!");
        }

        return false;
    }

    @Override
    public String getPermission() {
        return FishingRodPlus.PLUGINNAME.toLowerCase() + ".commands.give";
    }

    @Override
    public String getHelp() {
        return "Gives a player a fishing rod. Usage: " + this.getUsage();
    }

    @Override
    public String getUsage() {
        return "/fr give <player> <type>";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        if(args == null){
            return new ArrayList<>();
        } else if(args.length == 1) { //If we are on the first arguments, return all online players
            List<String> playerNames = new ArrayList<>();
            for(Player p : Bukkit.getOnlinePlayers()){ //Convert it into a string list
                playerNames.add(p.getName());
            }

            List<String> completion = new ArrayList<>();
            StringUtil.copyPartialMatches(args[0], playerNames, completion); //attempt to match partial names
            return completion;
        } else if (args.length == 2){
            List<String> completion = new ArrayList<>();
            List<String> types = new ArrayList<>();
            FishingRodConfig[] grapplingItemConfigs = FishingRodPlus.getGrapplingItemConfigs();
            for( FishingRodConfig gic : grapplingItemConfigs){
                // Offers types in the same underscore form that onCommand turns back into spaces.
                types.add(gic.getType().replace(' ', '_'));
            }
            StringUtil.copyPartialMatches(args[1], types, completion);
            return completion;
        }

        // Arguments past the type get no suggestions.
        return new ArrayList<>();
    }
}
