/*
 * Checks the plug-in's start-up, its command tree and its parsing of rod config. All checks go
 * through commands run as Steve, who has no permissions, or as the op Alex. The config loaded at
 * start has the types grappling hook and snare. Tests that need other types rewrite config.yml and
 * run /frp reload, then read the result through the commands, the inventory or the static config
 * array.
 */
package com.telrafen.fishingrodplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class FishingRodPlusTest extends ServerTest {
    /**
     * The give command's usage line, which the command tree sends after give returns false.
     */
    private static final String USAGE = "[FishingRodPlus] Usage: /frp give <player> <type>";

    /**
     * Type names in config order, as read by the most recent load or reload.
     */
    private List<String> types() {
        return Arrays.stream(FishingRodPlus.getGrapplingItemConfigs()).map(FishingRodConfig::getType).toList();
    }

    @Test
    void startWritesTheDefaultConfigOnlyWhenAbsentAndLoadsEveryType() throws Exception {
        assertTrue(configFile().isFile());
        assertEquals(List.of("grappling hook", "snare"), types());

        // Overwriting the file and then starting a second server on the same folder shows that an
        // existing config is read, not replaced by the default.
        Files.writeString(configFile().toPath(), "rod-types:\n  mine: {}\n");
        new Server(folder).loadPlugin(getClass().getClassLoader());
        assertEquals(List.of("mine"), types());
    }

    @Test
    void helpAndSubCommandsFollowPermissions() {
        // Without any permission, even the bare command is refused.
        assertEquals(List.of("[FishingRodPlus] You do not have permission to use that command."), run(steve, "frp"));

        steve.addPermission("fishingrodplus.commands.list");
        // Help lists only the subcommands the sender may use.
        assertEquals(List.of("FishingRodPlus: \n( list ) Prints out all available rod types"), run(steve, "frp"));
        assertEquals(List.of("[FishingRodPlus] You do not have permission to use that command."), run(steve, "frp give Steve snare"));
        assertEquals(List.of("[FishingRodPlus] \"nope\" is not a valid command. Type /frp to see available commands."), run(steve, "frp nope"));
        // The alias reaches the same command. The op sees a header line plus one line for each of
        // the three subcommands.
        assertEquals(4, run(alex, "fishingrodplus").get(0).split("\n").length);
    }

    @Test
    void giveHandsTheConfiguredRodToThePlayer() {
        // The underscore in grappling_hook is turned back into the space of the type name.
        assertEquals(List.of("[FishingRodPlus] Successfully given \"Steve\" a \"grappling hook\" rod."), run(alex, "frp give Steve grappling_hook"));
        assertEquals(List.of("[FishingRodPlus] You have been given a fishing rod of type: grappling hook by Alex"), told(steve));

        ItemStack rod = steve.getInventory().getItemInMainHand();
        ItemMeta meta = rod.getItemMeta();
        assertEquals("Grappling Hook", meta.getDisplayName());
        // The type and uses lines come first, and the custom lore follows them.
        assertEquals(List.of("Type: grappling hook", "Uses left: 50", "Cast it, then reel in to fly to the hook."), meta.getLore());
        assertTrue(meta.isUnbreakable());
        // These enchantments come from the loaded config and are added by the give command.
        assertEquals(Map.of(Enchantment.UNBREAKING, 3, Enchantment.LURE, 1), rod.getEnchantments());

        // A player giving a rod to itself is told once.
        assertEquals(1, run(alex, "frp give alex snare").size());
    }

    @Test
    void giveUsesAFreeSlotWhenTheHandIsTakenThenTheGround() {
        // The first rod fills the empty main hand, so the second goes to the first free slot,
        // index 1.
        run(alex, "frp give Steve snare");
        run(alex, "frp give Steve grappling_hook");
        assertEquals("Type: grappling hook", steve.getInventory().getItem(1).getItemMeta().getLore().get(0));

        // Together with slots 0 and 1, these 34 rods leave none of the 36 slots free.
        for (int i = 2; i < 36; i++) {
            steve.getInventory().addItem(new ItemStack(Material.FISHING_ROD));
        }
        steve.getMessages().clear();
        String full = "[FishingRodPlus] Inventory is full! the item has been dropped on the ground";
        // Alex's full-inventory line comes after his success line. Steve's comes after his given
        // line, since his messages were cleared first.
        assertEquals(full, run(alex, "frp give Steve snare").get(1));
        assertEquals(full, told(steve).get(1));
        // The dropped rod is the only entity in the world, and it lies at Steve's location.
        Item dropped = (Item) steve.getWorld().getEntities().get(0);
        assertEquals(steve.getLocation(), dropped.getLocation());
        assertEquals("Type: snare", dropped.getItemStack().getItemMeta().getLore().get(0));
    }

    @Test
    void giveTellsAnUnknownPlayerOrTypeAndAMissingArgumentWithTheUsage() {
        // An unknown player or type gives its own error and then the usage, because give returns
        // false.
        assertEquals(List.of("[FishingRodPlus] The player Herobrine was not found!", USAGE), run(alex, "frp give Herobrine snare"));
        assertEquals(List.of("[FishingRodPlus] The type trident was not found type /frp list to see available types!", USAGE),
                run(alex, "frp give Steve trident"));
        // One argument after give, or none, gives only the usage.
        assertEquals(List.of(USAGE), run(alex, "frp give Steve"));
        assertEquals(List.of(USAGE), run(alex, "frp give"));
    }

    @Test
    void listShowsTheTypesOrThatThereAreNone() throws Exception {
        assertEquals(List.of("[FishingRodPlus] Available rod types:\ngrappling hook snare"), run(alex, "frp list"));

        reloadWith("rod-types: {}\n");
        // An empty rod-types section leaves no types, and the message ends in a newline.
        assertEquals(List.of("[FishingRodPlus] There are no rod types available. Check your config file.\n"), run(alex, "frp list"));
    }

    @Test
    void reloadReadsTheEditedConfigAndSkipsAPlainValue() throws Exception {
        // broken: 5 is a plain value, not a section, so that entry is skipped while fishing_net is
        // still read.
        Files.writeString(configFile().toPath(), "rod-types:\n  broken: 5\n  fishing_net:\n    uses: 3\n");
        assertEquals(List.of("FishingRodPlus has been reloaded"), run(alex, "frp reload"));

        assertEquals(List.of("[FishingRodPlus] Available rod types:\nfishing net"), run(alex, "frp list"));
        run(alex, "frp give Steve fishing_net");
        assertEquals("Uses left: 3", steve.getInventory().getItemInMainHand().getItemMeta().getLore().get(1));
        // Reload replaces the old types, so snare is gone.
        assertEquals("[FishingRodPlus] The type snare was not found type /frp list to see available types!", run(alex, "frp give Steve snare").get(0));
    }

    @Test
    void tabCompletionOffersLabelsThenPlayersThenTypes() {
        assertEquals(List.of("give", "list", "reload"), server.tabComplete(alex, "frp "));
        // Labels match in any case.
        assertEquals(List.of("reload"), server.tabComplete(alex, "frp RE"));
        assertEquals(List.of("Steve"), server.tabComplete(alex, "frp give st"));
        // Types are offered with underscores, the form that give reads.
        assertEquals(List.of("grappling_hook"), server.tabComplete(alex, "frp give Steve g"));
        // Steve lacks the give permission, so nothing is suggested.
        assertEquals(List.of(), server.tabComplete(steve, "frp give "));
    }

    @Test
    void configSkipsBadEnchantmentAndEffectEntriesAndFillsDefaults() throws Exception {
        // Of the enchantments, nothing is unknown, lure has no level, lure:x has no integer level
        // and unbreaking:0 has a level below 1. Of the effects, nothing is unknown, slowness:1
        // lacks ticks, poison:x lacks a number, poison:0:20 has level 0 and poison:1:0 has 0
        // ticks.
        reloadWith("""
                rod-types:
                  strict:
                    initial-enchantments: "sharpness:3 nothing:2 lure lure:x unbreaking:0 unbreaking:2"
                    effects: "speed:2:100 nothing:1:20 slowness:1 poison:x:20 poison:0:20 poison:1:0 glowing:1:40"
                  plain: {}
                """);
        // Index 0 is the first section in the file.
        FishingRodConfig strict = FishingRodPlus.getGrapplingItemConfigs()[0];
        assertEquals(Map.of(Enchantment.SHARPNESS, 3, Enchantment.UNBREAKING, 2), strict.getEnchants());
        // PotionEffect takes ticks before amplifier, so speed:2:100 becomes 100 ticks at amplifier
        // 2.
        assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 100, 2), new PotionEffect(PotionEffectType.GLOWING, 40, 1)),
                strict.getEffects());

        FishingRodConfig plain = FishingRodPlus.getGrapplingItemConfigs()[1];
        // An empty section gets every default value.
        assertEquals(List.of("", List.of(), 0, false, false, 1, 0, 1.0), List.of(plain.getDisplayName(), plain.getCustomLore(),
                plain.getUsages(), plain.isUnbreakable(), plain.isNormalAfterUsage(), plain.getHookBaseDamage(), plain.getCooldown(),
                plain.getVelocityMultiplier()));
        assertEquals(Map.of("fish", true, "mobs", true, "nonliving", true, "items", true, "players", true, "self", true,
                "keep-vanilla", false), plain.getPullConfigs());
        assertTrue(plain.getEnchants().isEmpty() && plain.getEffects().isEmpty());
    }
}
