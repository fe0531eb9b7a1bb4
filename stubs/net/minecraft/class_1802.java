// Stand-in for the game's Items: the item kinds the mod names, and more the game has, registered by GameData under minecraft:<id>.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1802 {
    private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8598 = register("enchanted_book");
    public static final class_1792 field_8144 = register("music_disc_13");
    public static final class_1792 field_8075 = register("music_disc_cat");
    public static final class_1792 field_8425 = register("music_disc_blocks");
    public static final class_1792 field_8623 = register("music_disc_chirp");
    public static final class_1792 field_8502 = register("music_disc_far");
    public static final class_1792 field_8534 = register("music_disc_mall");
    public static final class_1792 field_8344 = register("music_disc_mellohi");
    public static final class_1792 field_8834 = register("music_disc_stal");
    public static final class_1792 field_8065 = register("music_disc_strad");
    public static final class_1792 field_8355 = register("music_disc_ward");
    public static final class_1792 field_8731 = register("music_disc_11");
    public static final class_1792 field_8806 = register("music_disc_wait");
    public static final class_1792 field_23984 = register("music_disc_pigstep");
    public static final class_1792 field_35358 = register("music_disc_otherside");
    public static final class_1792 field_38973 = register("music_disc_5");
    public static final class_1792 field_44705 = register("music_disc_relic");
    public static final class_1792 field_51630 = register("music_disc_precipice");
    public static final class_1792 field_51628 = register("music_disc_creator");
    public static final class_1792 field_51629 = register("music_disc_creator_music_box");
    public static final class_1792 field_8565 = register("jukebox");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_8574 = register("potion");
    public static final class_1792 field_8371 = register("iron_sword");
    public static final class_1792 field_8403 = register("iron_pickaxe");
    public static final class_1792 field_8773 = register("iron_block");
    public static final class_1792 field_8787 = register("diamond_ore");
    public static final class_1792 field_8058 = register("diamond_chestplate");
    public static final class_1792 field_8802 = register("diamond_sword");
    public static final class_1792 field_8377 = register("diamond_pickaxe");
    public static final class_1792 field_8643 = register("grass_block");
    public static final class_1792 field_8118 = register("oak_planks");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_8858 = register("sand");
    public static final class_1792 field_8280 = register("glass");
    public static final class_1792 field_19044 = register("white_wool");
    public static final class_1792 field_19060 = register("clay");
    public static final class_1792 field_8494 = register("gold_block");
    public static final class_1792 field_8081 = register("packed_ice");
    public static final class_1792 field_8242 = register("bone_block");
    public static final class_1792 field_8067 = register("soul_sand");
    public static final class_1792 field_17518 = register("pumpkin");
    public static final class_1792 field_8733 = register("emerald_block");
    public static final class_1792 field_17528 = register("hay_block");
    public static final class_1792 field_8801 = register("glowstone");
    public static final class_1792 field_8805 = register("diamond_helmet");
    public static final class_1792 field_8348 = register("diamond_leggings");
    public static final class_1792 field_8285 = register("diamond_boots");
    public static final class_1792 field_41946 = register("netherite_upgrade_smithing_template");
    public static final class_1792 field_41947 = register("sentry_armor_trim_smithing_template");
    public static final class_1792 field_41948 = register("dune_armor_trim_smithing_template");
    public static final class_1792 field_41949 = register("coast_armor_trim_smithing_template");
    public static final class_1792 field_41950 = register("wild_armor_trim_smithing_template");
    public static final class_1792 field_41951 = register("ward_armor_trim_smithing_template");
    public static final class_1792 field_41952 = register("eye_armor_trim_smithing_template");
    public static final class_1792 field_41953 = register("vex_armor_trim_smithing_template");
    public static final class_1792 field_41954 = register("tide_armor_trim_smithing_template");
    public static final class_1792 field_41955 = register("snout_armor_trim_smithing_template");
    public static final class_1792 field_41956 = register("rib_armor_trim_smithing_template");
    public static final class_1792 field_41957 = register("spire_armor_trim_smithing_template");
    public static final class_1792 field_43196 = register("wayfinder_armor_trim_smithing_template");
    public static final class_1792 field_43197 = register("shaper_armor_trim_smithing_template");
    public static final class_1792 field_43198 = register("silence_armor_trim_smithing_template");
    public static final class_1792 field_43199 = register("raiser_armor_trim_smithing_template");
    public static final class_1792 field_43200 = register("host_armor_trim_smithing_template");
    public static final class_1792 field_49817 = register("flow_armor_trim_smithing_template");
    public static final class_1792 field_49818 = register("bolt_armor_trim_smithing_template");
    public static final class_1792 field_8155 = register("quartz");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_27063 = register("amethyst_shard");
    public static final class_1792 field_55044 = register("resin_brick");
    public static final class_1792 field_8446 = register("white_dye");
    public static final class_1792 field_8492 = register("orange_dye");
    public static final class_1792 field_8669 = register("magenta_dye");
    public static final class_1792 field_8273 = register("light_blue_dye");
    public static final class_1792 field_8192 = register("yellow_dye");
    public static final class_1792 field_8131 = register("lime_dye");
    public static final class_1792 field_8330 = register("pink_dye");
    public static final class_1792 field_8298 = register("gray_dye");
    public static final class_1792 field_8851 = register("light_gray_dye");
    public static final class_1792 field_8632 = register("cyan_dye");
    public static final class_1792 field_8296 = register("purple_dye");
    public static final class_1792 field_8345 = register("blue_dye");
    public static final class_1792 field_8099 = register("brown_dye");
    public static final class_1792 field_8408 = register("green_dye");
    public static final class_1792 field_8264 = register("red_dye");
    public static final class_1792 field_8226 = register("black_dye");
    public static final class_1792 field_8366 = register("tripwire_hook");
    public static final class_1792 field_39057 = register("goat_horn");
    public static final class_1792 field_50140 = register("ominous_bottle");
    public static final class_1792 field_8814 = register("fire_charge");
    public static final class_1792 field_8626 = register("tnt");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8705 = register("water_bucket");
    public static final class_1792 field_8426 = register("snowball");
    public static final class_1792 field_27051 = register("lightning_rod");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_22028 = register("netherite_chestplate");
    public static final class_1792 field_8542 = register("bedrock");
    public static final class_1792 field_8255 = register("shield");
    public static final class_1792 field_8254 = register("cauldron");
    public static final class_1792 field_8791 = register("wither_skeleton_skull");
    public static final class_1792 field_8077 = register("barrier");
    public static final class_1792 field_8831 = register("dirt");
    public static final class_1792 field_8873 = register("experience_bottle");
    public static final class_1792 field_8463 = register("golden_apple");
    public static final class_1792 field_8367 = register("enchanted_golden_apple");
    public static final class_1792 field_8833 = register("diamond_horse_armor");
    public static final class_1792 field_8175 = register("saddle");
    public static final class_1792 field_8106 = register("chest");
    public static final class_1792 field_42699 = register("decorated_pot");

    private static final String[] COLORS = {
        "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };

    private static final String[] MORE = {
        "netherite_sword", "diamond_axe", "bow", "crossbow", "trident", "mace", "fishing_rod",
        "leather_helmet", "leather_chestplate", "leather_leggings", "leather_boots", "iron_helmet",
        "iron_chestplate", "elytra", "wolf_armor", "leather_horse_armor", "totem_of_undying", "apple", "bread",
        "carrot", "cooked_beef", "suspicious_stew", "honey_bottle", "milk_bucket", "splash_potion",
        "lingering_potion", "tipped_arrow", "firework_rocket", "firework_star", "compass", "clock", "filled_map",
        "bundle", "writable_book", "written_book", "name_tag", "armor_stand", "item_frame", "stick", "bone",
        "brick", "ender_pearl", "nether_star", "debug_stick", "flower_banner_pattern", "creeper_banner_pattern",
        "skull_banner_pattern", "mojang_banner_pattern", "globe_banner_pattern", "piglin_banner_pattern",
        "flow_banner_pattern", "guster_banner_pattern", "angler_pottery_sherd", "archer_pottery_sherd",
        "arms_up_pottery_sherd", "blade_pottery_sherd", "heart_pottery_sherd", "prize_pottery_sherd"
    };

    static {
        // The MORE items and the coloured banners get no field of their own, unlike the game's
        // Items, which has a constant for each; here they are reached only through the registry
        // once registerAll has run.
        for (String id : MORE) {
            register(id);
        }
        for (String color : COLORS) {
            register(color + "_banner");
        }
    }

    private class_1802() {
    }

    private static class_1792 register(String id) {
        // Only stores the item in a local map keyed by its id, and a repeated id gives back the
        // first item instead of failing; the game's Items registers each item in the item registry
        // as soon as its field is set, where a duplicate id throws.
        return ITEMS.computeIfAbsent(id, k -> new class_1792(class_1792.maxCountOf(id)));
    }

    /** Registers every item in the item registry (the game's bootstrap does this once). */
    static void registerAll() {
        // Registration order follows the map: the named fields top to bottom, then MORE, then the
        // sixteen banners, which differs from the game's own order of item ids.
        ITEMS.forEach((id, item) -> class_7923.field_41178.register(class_2960.method_60656(id), item));
    }
}
