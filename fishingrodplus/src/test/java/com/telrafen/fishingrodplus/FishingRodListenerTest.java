/*
 * Tests the plug-in's handling of fish events. Each test reloads four rod types, has Alex give
 * Steve a rod with the give command, then fires a PlayerFishEvent for Steve. It then checks
 * velocities, health, effects, lore, messages, and whether the event was cancelled and the hook
 * removed. Steve stands at (0, 64, 0) and the hook at (8, 72, -4), and every expected vector below
 * follows from those two points.
 */
package com.telrafen.fishingrodplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FishingRodListenerTest extends ServerTest {
    /**
     * The velocity expected of anything that nothing has pushed, such as an entity the rod may not
     * pull.
     */
    private static final Vector STILL = new Vector(0, 0, 0);
    private FishHook hook;

    @BeforeEach
    void configureRods() throws Exception {
        reloadWith("""
                rod-types:
                  grapple: {uses: 2, turn-to-normal-rod-after-usages: true, velocity-multiplier: 2, cooldown: 30, pull-mobs: false}
                  snare: {hook-base-damage: 3, effects: "slowness:1:60"}
                  picky: {pull-fish: false, pull-mobs: false, pull-players: false, pull-non-living-entities: false, keep-vanilla-pulling: true}
                  fragile: {uses: 1}
                """);
        // One hook is created per test and shared by every event in it, so a hook killed by one
        // event stays dead for the later checks.
        hook = new FishHook(at(8, 72, -4));
    }

    private Location at(double x, double y, double z) {
        return new Location(steve.getWorld(), x, y, z);
    }

    /**
     * Passing null keeps the rod already in Steve's main hand. Clearing his messages after the
     * give leaves only what the event itself told him.
     */
    private PlayerFishEvent fish(String rod, State state, Entity caught) {
        if (rod != null) {
            run(alex, "frp give Steve " + rod);
        }
        steve.getMessages().clear();
        PlayerFishEvent event = new PlayerFishEvent(steve, caught, hook, state);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void reelingInFromTheGroundPullsThePlayerToTheHook() {
        PlayerFishEvent event = fish("grapple", State.IN_GROUND, null);
        // (8, 8, -4) from Steve to the hook, times 0.125 and the multiplier 2
        assertEquals(new Vector(2, 2, -1), steve.getVelocity());
        assertTrue(event.isCancelled() && hook.isDead());
    }

    @Test
    void aHookedMobIsPulledDamagedAndGivenTheEffects() {
        LivingEntity mob = new LivingEntity(at(4, 64, 8));
        assertTrue(fish("snare", State.CAUGHT_ENTITY, mob).isCancelled());
        // The mob is pulled toward Steve: (0, 64, 0) minus (4, 64, 8) is (-4, 0, -8), times 0.125
        // and snare's default multiplier of 1.
        assertEquals(new Vector(-0.5, 0, -1), mob.getVelocity());
        // The 17 here and the 19 for the picky rod's mob differ by 2, which is the gap between
        // snare's hook-base-damage of 3 and the default of 1.
        assertEquals(17, mob.getHealth());
        // The effect string slowness:1:60 becomes 60 ticks at amplifier 1.
        assertEquals(List.of(new PotionEffect(PotionEffectType.SLOWNESS, 60, 1)), mob.getActivePotionEffects());
    }

    @Test
    void eachKindIsPulledOnlyWhenItsFlagIsOnAndKeepVanillaLeavesTheEvent() {
        Player other = server.addPlayer("Alex2");
        LivingEntity mob = new LivingEntity(at(4, 64, 8));
        Entity boat = new Entity(at(4, 64, 8));
        Item item = new Item(at(4, 64, 8), new ItemStack(Material.FISHING_ROD));
        Item fish = new Item(at(4, 64, 8), new ItemStack(Material.FISHING_ROD));
        // Picky turns off fish, mobs, players and non-living entities but leaves items at their
        // default of true. A plain Entity serves as the non-living one, and an Item counts as a
        // fish only in the CAUGHT_FISH state.
        fish("picky", State.CAUGHT_ENTITY, other);
        fish(null, State.CAUGHT_ENTITY, mob);
        fish(null, State.CAUGHT_ENTITY, boat);
        fish(null, State.CAUGHT_FISH, fish);
        PlayerFishEvent event = fish(null, State.CAUGHT_ENTITY, item);

        assertEquals(List.of(STILL, STILL, STILL, STILL), List.of(other.getVelocity(), mob.getVelocity(), boat.getVelocity(), fish.getVelocity()));
        // The one pulled entity gets the same (-0.5, 0, -1) as in the snare test, since it stands
        // at the same point.
        assertEquals(new Vector(-0.5, 0, -1), item.getVelocity());
        assertEquals(19, mob.getHealth());
        // keep-vanilla-pulling leaves even the last event uncancelled and the shared hook alive.
        assertFalse(event.isCancelled() || hook.isDead());
    }

    @Test
    void usesCountDownThenTheRodTurnsPlainOrBreaks() {
        // Grapple starts with 2 uses. Lore index 0 holds the type line and index 1 the count.
        fish("grapple", State.REEL_IN, null);
        assertEquals("Uses left: 1", steve.getInventory().getItemInMainHand().getItemMeta().getLore().get(1));
        fish(null, State.REEL_IN, null);
        ItemStack plain = steve.getInventory().getItemInMainHand();
        // With turn-to-normal-rod-after-usages set, the last use leaves a fishing rod with no meta
        // at all.
        assertTrue(plain.getType() == Material.FISHING_ROD && !plain.hasItemMeta());
        assertEquals(List.of("[FishingRodPlus] Your grapple rod has no uses left and is now a normal fishing rod."), told(steve));

        // Emptying the hand makes the give command put the next rod there rather than in a free
        // slot, so the main-hand checks see it.
        steve.getInventory().setItemInMainHand(null);
        fish("fragile", State.REEL_IN, null);
        // Fragile keeps turn-to-normal at its default of false, so its only use removes the rod.
        assertEquals(Material.AIR, steve.getInventory().getItemInMainHand().getType());
        assertEquals(List.of("[FishingRodPlus] Your fragile rod has no uses left and broke."), told(steve));
    }

    @Test
    void aCastInsideTheCooldownOfItsTypeIsRefused() {
        assertFalse(fish("grapple", State.FISHING, null).isCancelled());
        // After one cast and reel, the 30-second grapple cooldown applies, and the refusal reports
        // the full 30 seconds.
        fish(null, State.REEL_IN, null);
        assertTrue(fish(null, State.FISHING, null).isCancelled());
        assertEquals(List.of("[FishingRodPlus] You must wait 30 more seconds to use this rod."), told(steve));

        steve.getInventory().setItemInMainHand(null);
        // The snare, whose cooldown defaults to 0, is not held back by the grapple's cooldown.
        assertFalse(fish("snare", State.FISHING, null).isCancelled());
    }

    @Test
    void aPlainRodIsLeftToTheServer() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.FISHING_ROD));
        PlayerFishEvent event = fish(null, State.IN_GROUND, null);
        // A rod without the plug-in's meta gets no handling, so nothing is cancelled, killed or
        // moved.
        assertFalse(event.isCancelled() || hook.isDead());
        assertEquals(STILL, steve.getVelocity());
    }
}
