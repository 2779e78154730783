// Stand-in for the Bukkit API of a Minecraft server, not the real one (see README.md).
package org.bukkit;

/**
 * The materials that the plugin and its config.yml name.
 */
public enum Material {
    AIR, CHEST, ARROW, BOOK, CLOCK, HOPPER, DISPENSER, COAL, REDSTONE, LAPIS_LAZULI, QUARTZ,
    AMETHYST_SHARD, IRON_NUGGET, GOLD_NUGGET, NETHERITE_INGOT, NETHER_STAR, GOLD_INGOT, IRON_INGOT,
    EMERALD, DIAMOND, IRON_PICKAXE, LIME_WOOL, RED_WOOL, GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE;

    /**
     * The material with exactly this name, or null.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
