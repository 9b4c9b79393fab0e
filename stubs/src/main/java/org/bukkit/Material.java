// Stand-in for the Bukkit API (no registry serves it here): only what FishingRodPlus calls.
package org.bukkit;

public enum Material {
    AIR, FISHING_ROD
}
