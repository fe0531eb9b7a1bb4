// Stand-in for the game's registry contents: built-in and world registries filled with the game's ids as plain data.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Unlike the game, whose registries hold every id it defines and load tags from data packs, only
 * the ids listed here are registered, so any other id is absent.
 */
public final class GameData {
    private static final String[] DISCS = {
        "13", "cat", "blocks", "chirp", "far", "mall", "mellohi", "stal", "strad", "ward", "11", "wait",
        "pigstep", "otherside", "5", "relic", "precipice", "creator", "creator_music_box"
    };

    private static final String[] NOTE_BLOCK_SOUNDS = {
        "harp", "bass", "basedrum", "snare", "hat", "guitar", "flute", "bell", "chime", "xylophone",
        "iron_xylophone", "cow_bell", "didgeridoo", "bit", "banjo", "pling"
    };

    private static final String[] SOUNDS = {
        "entity.player.burp", "entity.generic.eat", "entity.generic.drink", "entity.ender_dragon.growl",
        "entity.experience_orb.pickup", "entity.item.break", "entity.player.levelup", "item.shield.block",
        "item.shield.break", "item.armor.equip_generic", "item.armor.equip_leather", "item.armor.equip_chain",
        "item.armor.equip_iron", "item.armor.equip_gold", "item.armor.equip_diamond", "item.armor.equip_netherite",
        "item.armor.equip_elytra", "item.armor.equip_turtle", "item.armor.equip_wolf", "item.honey_bottle.drink",
        "item.totem.use", "item.crossbow.shoot", "item.trident.throw", "item.mace.smash_ground",
        "block.anvil.land", "block.chest.open", "block.beehive.enter", "ui.button.click"
    };

    private static final String[] EFFECTS = {
        "speed", "slowness", "haste", "mining_fatigue", "strength", "instant_health", "instant_damage",
        "jump_boost", "nausea", "regeneration", "resistance", "fire_resistance", "water_breathing",
        "invisibility", "blindness", "night_vision", "hunger", "weakness", "poison", "wither", "health_boost",
        "absorption", "saturation", "glowing", "levitation", "luck", "unluck", "slow_falling", "conduit_power",
        "dolphins_grace", "bad_omen", "hero_of_the_village", "darkness", "trial_omen", "raid_omen",
        "wind_charged", "weaving", "oozing", "infested"
    };

    private static final String[] POTIONS = {
        "water", "mundane", "thick", "awkward", "night_vision", "long_night_vision", "invisibility",
        "long_invisibility", "leaping", "long_leaping", "strong_leaping", "fire_resistance",
        "long_fire_resistance", "swiftness", "long_swiftness", "strong_swiftness", "slowness", "long_slowness",
        "strong_slowness", "turtle_master", "long_turtle_master", "strong_turtle_master", "water_breathing",
        "long_water_breathing", "healing", "strong_healing", "harming", "strong_harming", "poison",
        "long_poison", "strong_poison", "regeneration", "long_regeneration", "strong_regeneration", "strength",
        "long_strength", "strong_strength", "weakness", "long_weakness", "luck", "slow_falling",
        "long_slow_falling", "wind_charged", "weaving", "oozing", "infested"
    };

    private static final String[] ATTRIBUTES = {
        "armor", "armor_toughness", "attack_damage", "attack_knockback", "attack_speed", "block_break_speed",
        "block_interaction_range", "burning_time", "entity_interaction_range", "explosion_knockback_resistance",
        "fall_damage_multiplier", "flying_speed", "follow_range", "gravity", "jump_strength",
        "knockback_resistance", "luck", "max_absorption", "max_health", "mining_efficiency",
        "movement_efficiency", "movement_speed", "oxygen_bonus", "safe_fall_distance", "scale",
        "sneaking_speed", "spawn_reinforcements", "step_height", "submerged_mining_speed",
        "sweeping_damage_ratio", "tempt_range", "water_movement_efficiency"
    };

    private static final String[] ENCHANTMENTS = {
        "protection", "fire_protection", "feather_falling", "blast_protection", "projectile_protection",
        "respiration", "aqua_affinity", "thorns", "depth_strider", "frost_walker", "binding_curse", "soul_speed",
        "swift_sneak", "sharpness", "smite", "bane_of_arthropods", "knockback", "fire_aspect", "looting",
        "sweeping_edge", "efficiency", "silk_touch", "unbreaking", "fortune", "power", "punch", "flame",
        "infinity", "luck_of_the_sea", "lure", "loyalty", "impaling", "riptide", "channeling", "multishot",
        "quick_charge", "piercing", "density", "breach", "wind_burst", "mending", "vanishing_curse"
    };

    private static final String[] TRIM_MATERIALS = {
        "quartz", "iron", "netherite", "redstone", "copper", "gold", "emerald", "diamond", "lapis", "amethyst",
        "resin"
    };

    private static final String[] TRIM_PATTERNS = {
        "sentry", "dune", "coast", "wild", "ward", "eye", "vex", "tide", "snout", "rib", "spire", "wayfinder",
        "shaper", "silence", "raiser", "host", "flow", "bolt"
    };

    private static final String[] BANNER_PATTERNS = {
        "base", "square_bottom_left", "square_bottom_right", "square_top_left", "square_top_right",
        "stripe_bottom", "stripe_top", "stripe_left", "stripe_right", "stripe_center", "stripe_middle",
        "stripe_downright", "stripe_downleft", "small_stripes", "cross", "straight_cross", "triangle_bottom",
        "triangle_top", "triangles_bottom", "triangles_top", "diagonal_left", "diagonal_up_right",
        "diagonal_up_left", "diagonal_right", "circle", "rhombus", "half_vertical", "half_horizontal",
        "half_vertical_right", "half_horizontal_bottom", "border", "gradient", "gradient_up", "curly_border",
        "bricks", "globe", "creeper", "skull", "flower", "mojang", "piglin", "flow", "guster"
    };

    private static final String[] BANNER_PATTERN_TAGS = {
        "pattern_item/flower=flower", "pattern_item/creeper=creeper", "pattern_item/skull=skull",
        "pattern_item/mojang=mojang", "pattern_item/globe=globe", "pattern_item/piglin=piglin",
        "pattern_item/flow=flow", "pattern_item/guster=guster", "pattern_item/field_masoned=bricks",
        "pattern_item/bordure_indented=curly_border",
        "no_item_required=square_bottom_left square_bottom_right square_top_left square_top_right stripe_bottom"
            + " stripe_top stripe_left stripe_right stripe_center stripe_middle stripe_downright stripe_downleft"
            + " small_stripes cross straight_cross triangle_bottom triangle_top triangles_bottom triangles_top"
            + " diagonal_left diagonal_up_right diagonal_up_left diagonal_right circle rhombus half_vertical"
            + " half_horizontal half_vertical_right half_horizontal_bottom border gradient gradient_up"
    };

    private static final String[] INSTRUMENTS = {
        "ponder_goat_horn", "sing_goat_horn", "seek_goat_horn", "feel_goat_horn", "admire_goat_horn",
        "call_goat_horn", "yearn_goat_horn", "dream_goat_horn"
    };

    private static final String[] DAMAGE_TYPES = {
        "in_fire", "campfire", "lightning_bolt", "on_fire", "lava", "hot_floor", "in_wall", "cramming", "drown",
        "starve", "cactus", "fall", "ender_pearl", "fly_into_wall", "out_of_world", "generic", "magic", "wither",
        "dragon_breath", "dry_out", "sweet_berry_bush", "freeze", "stalagmite", "falling_block",
        "falling_anvil", "falling_stalactite", "sting", "mob_attack", "mob_attack_no_aggro", "player_attack",
        "arrow", "trident", "mob_projectile", "spit", "wind_charge", "fireworks", "fireball",
        "unattributed_fireball", "wither_skull", "thrown", "indirect_magic", "thorns", "explosion",
        "player_explosion", "sonic_boom", "bad_respawn_point", "outside_border", "generic_kill", "mace_smash"
    };

    private static final String BYPASSES_ARMOR = "on_fire in_wall cramming drown fly_into_wall generic wither"
        + " dragon_breath starve fall ender_pearl freeze stalagmite magic indirect_magic out_of_world"
        + " generic_kill sonic_boom outside_border";

    private static final String[] DAMAGE_TYPE_TAGS = {
        "is_fire=in_fire campfire on_fire lava hot_floor fireball unattributed_fireball",
        "is_explosion=explosion player_explosion fireworks bad_respawn_point fireball wither_skull",
        "is_projectile=arrow trident mob_projectile spit wind_charge fireball unattributed_fireball"
            + " wither_skull thrown",
        "is_lightning=lightning_bolt",
        "is_drowning=drown",
        "is_freezing=freeze",
        "is_fall=fall ender_pearl stalagmite",
        "bypasses_armor=" + BYPASSES_ARMOR,
        "bypasses_shield=" + BYPASSES_ARMOR + " falling_anvil falling_stalactite",
        "bypasses_invulnerability=out_of_world generic_kill",
        "bypasses_effects=starve",
        "bypasses_resistance=out_of_world generic_kill",
        "bypasses_enchantments=sonic_boom",
        "no_anger=mob_attack_no_aggro",
        "no_impact=drown",
        "always_hurts_ender_dragons=explosion player_explosion fireworks bad_respawn_point fireball wither_skull",
        "witch_resistant_to=magic indirect_magic sonic_boom thorns",
        "wither_immune_to=drown",
        "ignites_armor_stands=in_fire campfire",
        "burns_armor_stands=on_fire",
        "damages_helmet=falling_anvil falling_block falling_stalactite",
        "avoids_guardian_thorns=magic thorns explosion player_explosion fireworks bad_respawn_point",
        "always_most_significant_fall=out_of_world",
        "always_triggers_silverfish=magic"
    };

    /** The game's block tags the mod names, over the blocks registered here. */
    private static final String[] BLOCK_TAGS = {
        "mineable/axe=oak_planks oak_log crafting_table chest barrel note_block jukebox bookshelf pumpkin"
            + " bee_nest beehive",
        "mineable/pickaxe=stone granite cobblestone gold_block iron_block diamond_block emerald_block packed_ice"
            + " bone_block obsidian iron_ore diamond_ore furnace cauldron lightning_rod spawner lodestone hopper"
            + " shulker_box",
        "mineable/shovel=grass_block dirt sand gravel clay soul_sand",
        "mineable/hoe=oak_leaves hay_block",
        "needs_stone_tool=iron_block iron_ore lightning_rod",
        "needs_iron_tool=gold_block diamond_block emerald_block diamond_ore",
        "needs_diamond_tool=obsidian",
        "wool=white_wool",
        "logs=oak_log",
        "leaves=oak_leaves"
    };

    private GameData() {
    }

    /** Fills the built-in registries: items, blocks, sound events, status effects, potions, attributes. */
    static void bootstrapBuiltIn() {
        class_1802.registerAll();
        class_2246.registerAll();
        tags(class_7923.field_41175, BLOCK_TAGS);
        for (String sound : NOTE_BLOCK_SOUNDS) {
            sound("block.note_block." + sound);
        }
        for (String sound : SOUNDS) {
            sound(sound);
        }
        for (String disc : DISCS) {
            sound("music_disc." + disc);
        }
        for (int i = 0; i < INSTRUMENTS.length; i++) {
            sound("item.goat_horn.sound." + i);
        }
        fill(class_7923.field_41174, EFFECTS, class_1291::new);
        fill(class_7923.field_41179, POTIONS, class_1842::new);
        fill(class_7923.field_41190, ATTRIBUTES, class_1320::new);
    }

    /** The registries of a world: its dynamic registries, and the item and block registries it reads. */
    public static class_5455 worldRegistries() {
        class_5455 registries = new class_5455();
        registries.add(class_7923.field_41178);
        registries.add(class_7923.field_41175);
        registries.add(fill(new class_2378<>(class_7924.field_41265), ENCHANTMENTS, class_1887::new));
        registries.add(fill(new class_2378<>(class_7924.field_42083), TRIM_MATERIALS, class_8054::new));
        registries.add(fill(new class_2378<>(class_7924.field_42082), TRIM_PATTERNS, class_8056::new));
        registries.add(tags(fill(new class_2378<>(class_7924.field_41252), BANNER_PATTERNS, class_2582::new),
            BANNER_PATTERN_TAGS));
        registries.add(fill(new class_2378<>(class_7924.field_41275), INSTRUMENTS, class_7444::new));
        class_2378<class_9793> songs = new class_2378<>(class_7924.field_52176);
        for (String disc : DISCS) {
            class_2960 sound = class_2960.method_60656("music_disc." + disc);
            class_6880<class_3414> holder = class_7923.field_41172.method_10223(sound).orElseThrow();
            // In the game a jukebox song also carries a description, a length and a comparator
            // output; here each song is built from its sound alone.
            songs.register(class_2960.method_60656(disc), new class_9793(holder));
        }
        registries.add(songs);
        registries.add(tags(fill(new class_2378<>(class_7924.field_42534), DAMAGE_TYPES, class_8110::new),
            DAMAGE_TYPE_TAGS));
        return registries;
    }

    private static void sound(String path) {
        class_2960 id = class_2960.method_60656(path);
        class_7923.field_41172.register(id, class_3414.method_47908(id));
    }

    /**
     * Entries come from a no-argument factory, so unlike the game's enchantments, trim materials,
     * instruments and damage types, which carry their definitions, they are built with no data of
     * their own.
     */
    private static <T> class_2378<T> fill(class_2378<T> registry, String[] paths, Supplier<T> factory) {
        for (String path : paths) {
            registry.register(class_2960.method_60656(path), factory.get());
        }
        return registry;
    }

    /** Each tag is written "path=entry entry ...". */
    private static <T> class_2378<T> tags(class_2378<T> registry, String[] tags) {
        // Tags here list plain ids only and are set once from these strings, not read from data
        // packs as in the game.
        for (String tag : tags) {
            String[] parts = tag.split("=");
            registry.tag(class_2960.method_60656(parts[0]),
                Arrays.stream(parts[1].split(" ")).map(class_2960::method_60656).toArray(class_2960[]::new));
        }
        return registry;
    }
}
