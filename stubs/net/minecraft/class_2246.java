// Stand-in for the game's Blocks: the block kinds the mod names and common others, registered by GameData with their items.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2246 {
    private static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();

    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10243 = register("void_air");
    public static final class_2248 field_10543 = register("cave_air");

    private static final String[] COLORS = {
        "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };

    private static final String[] MORE = {
        "stone", "granite", "grass_block", "dirt", "cobblestone", "oak_planks", "bedrock", "sand", "gravel",
        "oak_log", "oak_leaves", "glass", "white_wool", "clay", "gold_block", "iron_block", "diamond_block",
        "emerald_block", "packed_ice", "bone_block", "soul_sand", "pumpkin", "hay_block", "glowstone",
        "obsidian", "iron_ore", "diamond_ore", "crafting_table", "furnace", "chest", "barrel", "note_block",
        "jukebox", "tnt", "bookshelf", "cauldron", "tripwire_hook", "lightning_rod", "spawner", "lodestone",
        "decorated_pot", "beehive", "bee_nest", "shulker_box", "hopper", "barrier", "wither_skeleton_skull",
        "player_head"
    };

    static {
        for (String id : MORE) {
            register(id);
        }
        for (String color : COLORS) {
            register(color + "_banner");
        }
    }

    private class_2246() {
    }

    private static class_2248 register(String id) {
        return BLOCKS.computeIfAbsent(id, k -> new class_2248());
    }

    /**
     * Registers every block in the block registry and joins it to the item of the same id, making that
     * item when the item list has none. The air variants have no item of their own (their item is air).
     */
    static void registerAll() {
        BLOCKS.forEach((path, block) -> {
            class_2960 id = class_2960.method_60656(path);
            class_7923.field_41175.register(id, block);
            if (!path.endsWith("_air")) {
                block.setItem(class_7923.field_41178.method_17966(id)
                    .orElseGet(() -> class_7923.field_41178.register(id, new class_1792(class_1792.maxCountOf(id.method_12832())))));
            }
        });
    }
}
