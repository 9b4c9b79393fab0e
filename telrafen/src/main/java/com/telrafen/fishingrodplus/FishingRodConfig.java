/*
 * Builds the settings of one fishing rod type from a configuration section, reading each key once
 * in the constructor and using a default when a key is missing. Scalar options become fields, the
 * pull switches go into a map keyed by short names, and two text keys are parsed into enchantment
 * levels and potion effects. Malformed entries in those two lists are skipped without error. The
 * getters hand back the stored map and list objects themselves, so changes made through them alter
 * this config.
 */
package com.telrafen.fishingrodplus;

import com.telrafen.fishingrodplus.api.FishingRodAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FishingRodConfig {

	private String displayName;
	private String type;
	private int usages;
	private boolean unbreakable;
	private boolean normalAfterUsage;
	private HashMap<String, Boolean> pullConfigs;
	private HashMap<Enchantment, Integer> enchants;
	private ArrayList<PotionEffect> effects;
	private int hookBaseDamage;
	private int cooldown;
	private double velocityMultiplier;
	
	public FishingRodConfig(ConfigurationSection config) {
		// A plain value in place of a section has no values to read.
		if(config == null) throw new IllegalArgumentException("not a section");
		// The section key names the type, with underscores shown as spaces: golden_rod becomes
		// "golden rod".
		this.type = config.getName().replace('_', ' ');
		this.displayName = config.getString("display-name", "");
		this.usages = config.getInt("uses", 0);
		this.unbreakable = config.getBoolean("unbreakable", false);
		this.normalAfterUsage = config.getBoolean("turn-to-normal-rod-after-usages", false);
		this.hookBaseDamage = config.getInt("hook-base-damage", 1);
		this.cooldown = config.getInt("cooldown", 0);
		// Keys are fish, mobs, nonliving, items, players, self and keep-vanilla; every pull switch
		// defaults to true except keep-vanilla.
		this.pullConfigs = new HashMap<String, Boolean>();
		this.pullConfigs.put("fish", config.getBoolean("pull-fish", true));
		this.pullConfigs.put("mobs", config.getBoolean("pull-mobs", true));
		this.pullConfigs.put("nonliving", config.getBoolean("pull-non-living-entities", true));
		this.pullConfigs.put("items", config.getBoolean("pull-items", true));
		this.pullConfigs.put("players", config.getBoolean("pull-players", true));
		this.pullConfigs.put("self", config.getBoolean("pull-self", true));
		this.pullConfigs.put("keep-vanilla", config.getBoolean("keep-vanilla-pulling", false));
		this.velocityMultiplier = config.getDouble("velocity-multiplier", 1);
		this.enchants = new HashMap<Enchantment, Integer>();
		
		// Whitespace-separated entries of the form NAME:level, with the name upper-cased before
		// lookup. "name:2" with a known name stores level 2, while an unknown name, a missing or
		// non-integer level, or a level below 1 drops the entry.
		if (config.getString("initial-enchantments") != null) {
			StringTokenizer enchString = new StringTokenizer(config.getString("initial-enchantments"));
			while (enchString.hasMoreTokens()) {
				StringTokenizer st = new StringTokenizer(enchString.nextToken());
				// Passing ":" here also makes colon the delimiter for later tokens on st, so in
				// "NAME:2:5" only 2 is read.
				String s = st.nextToken(":");
				Enchantment ench = Enchantment.getByName(s.toUpperCase());
				if (ench != null && st.hasMoreTokens()) {
					s = st.nextToken();
					if (FishingRodAPI.isInteger(s)) {
						Integer level = Integer.parseInt(s);
						if (level != null && level > 0) {
							// A repeated enchantment keeps the level from its last entry.
							enchants.put(ench, level);
						}
					}
				}
			}
		}

		this.effects = new ArrayList<PotionEffect>();
		
		// Entries take the form NAME:level:ticks; both numbers must be integers above 0, so
		// "NAME:1" or "NAME:0:100" is skipped.
		if (config.getString("effects") != null) {
			StringTokenizer effectsString = new StringTokenizer(config.getString("effects"));
			while (effectsString.hasMoreTokens()) {
				StringTokenizer st = new StringTokenizer(effectsString.nextToken());
				String s = st.nextToken(":");
				PotionEffectType pet = PotionEffectType.getByName(s.toUpperCase());
				if (pet != null && st.hasMoreTokens()) {
					s = st.nextToken(":");
					if (st.hasMoreTokens()) {
						String ticksString = st.nextToken();
						if (FishingRodAPI.isInteger(s) && FishingRodAPI.isInteger(ticksString)) {
							Integer level = Integer.parseInt(s);
							Integer ticks = Integer.parseInt(ticksString);
							if (level != null && level > 0 && ticks != null && ticks > 0) {
								// Ticks become the duration, and level is passed unchanged as the
								// amplifier argument.
								effects.add(new PotionEffect(pet, ticks, level));
							}
						}
					}
				}
			}
		}
	}

        public ArrayList<PotionEffect> getEffects() {
    	    return effects;
        }

        public double getVelocityMultiplier() {
    	    return velocityMultiplier;
        }

        public int getHookBaseDamage() {
    	    return hookBaseDamage;
        }

        public HashMap<Enchantment, Integer> getEnchants() {
    	    return enchants;
        }

        public String getType() {
    	    return type;
        }

        public String getDisplayName() {
    	    return displayName;
        }

        public int getUsages() {
    	    return usages;
        }

        public boolean isUnbreakable() {
    	    return unbreakable;
        }

        public boolean isNormalAfterUsage() {
    	    return normalAfterUsage;
        }

        public HashMap<String, Boolean> getPullConfigs() {
    	    return pullConfigs;
        }

        public int getCooldown() {
    	    return cooldown;
        }

}
