/*
 * Reads one configuration section describing a fishing rod variant into fields, using a default
 * for each missing key, and exposes the values through getters. The constructor parses two
 * whitespace-separated strings: enchantments as name:level and potion effects as name:level:ticks.
 * It drops any entry whose name doesn't resolve or whose numbers aren't positive integers. Getters
 * hand back the stored map and list references themselves, so callers share them.
 */
package com.telrafen.fishingrodplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FishingRodConfig {
	private String displayName;
	private String type;
	private List<String> customLore;
	private int usages;
	private boolean unbreakable;
	private boolean normalAfterUsage;
	private HashMap<String, Boolean> pullConfigs;
	private HashMap<Enchantment, Integer> enchants;
	private ArrayList<PotionEffect> effects;
	private int hookBaseDamage;
	private int cooldown;
	private double velocityMultiplier;
	
	/**
	 * Deprecation covers the by-name enchantment and effect lookups; unchecked covers the lore
	 * list cast.
	 */
	@SuppressWarnings({"deprecation", "unchecked"})
	public FishingRodConfig(ConfigurationSection config) {
		// A plain value in place of a section has no values to read.
		if(config == null) throw new IllegalArgumentException("not a section");
		// The section key becomes the type with spaces, so section "golden_rod" yields "golden
		// rod".
		type = config.getName().replace('_', ' ');
		displayName = config.getString("display-name", ""); //No DisplayName 
		customLore = (List<String>) config.getList("custom-lore", new ArrayList<String>()); //No customLore
		usages = config.getInt("uses", 0); //0 Usages
		unbreakable = config.getBoolean("unbreakable", false); //Breakable
		normalAfterUsage = config.getBoolean("turn-to-normal-rod-after-usages", false);
		hookBaseDamage = config.getInt("hook-base-damage", 1); //1 HP Damage
		cooldown = config.getInt("cooldown", 0); //0 Cooldown (No cooldown)
		// Every pull flag defaults to true except keep-vanilla, which defaults to false.
		pullConfigs = new HashMap<String, Boolean>();
		pullConfigs.put("fish", config.getBoolean("pull-fish", true));
		pullConfigs.put("mobs", config.getBoolean("pull-mobs", true));
		pullConfigs.put("nonliving", config.getBoolean("pull-non-living-entities", true));
		pullConfigs.put("items", config.getBoolean("pull-items", true));
		pullConfigs.put("players", config.getBoolean("pull-players", true));
		pullConfigs.put("self", config.getBoolean("pull-self", true));
		pullConfigs.put("keep-vanilla", config.getBoolean("keep-vanilla-pulling", false));
		velocityMultiplier = config.getDouble("velocity-multiplier", 1.0);
		enchants = new HashMap<Enchantment, Integer>();
		if(config.getString("initial-enchantments") != null) {
			// Whitespace separates entries, so "DURABILITY:3 LURE:2" yields two tokens.
			StringTokenizer enchString = new StringTokenizer(config.getString("initial-enchantments"));
			while(enchString.hasMoreTokens()) {
				StringTokenizer st = new StringTokenizer(enchString.nextToken());
				// Passing ":" changes this tokenizer's delimiter for later calls too, so s is the
				// text before the first colon.
				String s = st.nextToken(":");
				// Names are upper-cased before lookup, so "lure" matches; an unknown name skips
				// the whole entry.
				Enchantment ench = Enchantment.getByName(s.toUpperCase());
				if(ench != null) {
					if(st.hasMoreTokens()) {
						// Still colon-delimited, so "DURABILITY:3:9" reads level 3 and ignores the
						// rest.
						s = st.nextToken();
						if(FishingRodUtils.isInteger(s)) {
							Integer level = Integer.parseInt(s);
							if(level != null && level > 0) {
								// A repeated enchantment overwrites the earlier level, so the last
								// one listed wins.
								enchants.put(ench, level);
							}
						}
					}
				}
			}
		}
		effects = new ArrayList<PotionEffect>();
		if(config.getString("effects") != null) {
			StringTokenizer effectsString = new StringTokenizer(config.getString("effects"));
			while(effectsString.hasMoreTokens()) {
				StringTokenizer st = new StringTokenizer(effectsString.nextToken());
				String s = st.nextToken(":");
				PotionEffectType pet = PotionEffectType.getByName(s.toUpperCase());
				if(pet != null) {
					if(st.hasMoreTokens()) {
						// For "SPEED:2:200" this reads 2 as the level, and the next token gives
						// 200 ticks.
						s = st.nextToken(":");
						if(st.hasMoreTokens()) {
							String ticksString = st.nextToken();
							if(FishingRodUtils.isInteger(s) && FishingRodUtils.isInteger(ticksString)) {
								Integer level = Integer.parseInt(s);
								Integer ticks = Integer.parseInt(ticksString);
								if(level != null && level > 0 && ticks != null && ticks > 0) {
									// The constructor takes duration before amplifier, so ticks
									// goes second and level third; repeated effect names are all
									// kept.
									effects.add(new PotionEffect(pet, ticks, level));
								}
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
	public List<String> getCustomLore() {
		return customLore;
	}
}
