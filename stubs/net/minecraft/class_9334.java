// Stand-in for the game's DataComponentTypes: the component types the mod reads and writes, by id.
package net.minecraft;

/**
 * Each type here is only a key holding its id, made without codecs and put in no registry, unlike
 * the game, where each one is registered under that id in the component type registry with the
 * codecs that save or sync its values.
 */
public final class class_9334 {
    public static final class_9331<class_8053> field_49607 = new class_9331<>("minecraft:trim");
    public static final class_9331<class_10710> field_49612 = new class_9331<>("minecraft:instrument");
    public static final class_9331<class_9291> field_49614 = new class_9331<>("minecraft:lodestone_tracker");
    public static final class_9331<class_2960> field_49618 = new class_9331<>("minecraft:note_block_sound");
    public static final class_9331<class_9307> field_49619 = new class_9331<>("minecraft:banner_patterns");
    public static final class_9331<class_1767> field_49620 = new class_9331<>("minecraft:base_color");
    public static final class_9331<class_8526> field_49621 = new class_9331<>("minecraft:pot_decorations");
    public static final class_9331<class_9288> field_49622 = new class_9331<>("minecraft:container");
    public static final class_9331<class_10706> field_49624 = new class_9331<>("minecraft:bees");
    public static final class_9331<class_1273> field_49625 = new class_9331<>("minecraft:lock");
    public static final class_9331<class_9297> field_49626 = new class_9331<>("minecraft:container_loot");
    public static final class_9331<Integer> field_49629 = new class_9331<>("minecraft:damage");
    public static final class_9331<class_3902> field_49630 = new class_9331<>("minecraft:unbreakable");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments");
    public static final class_9331<class_6538> field_49634 = new class_9331<>("minecraft:can_place_on");
    public static final class_9331<class_6538> field_49635 = new class_9331<>("minecraft:can_break");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("minecraft:attribute_modifiers");
    public static final class_9331<class_9280> field_49637 = new class_9331<>("minecraft:custom_model_data");
    public static final class_9331<Integer> field_49639 = new class_9331<>("minecraft:repair_cost");
    public static final class_9331<class_3902> field_49640 = new class_9331<>("minecraft:creative_slot_lock");
    public static final class_9331<Boolean> field_49641 = new class_9331<>("minecraft:enchantment_glint_override");
    public static final class_9331<class_3902> field_49642 = new class_9331<>("minecraft:intangible_projectile");
    public static final class_9331<class_9304> field_49643 = new class_9331<>("minecraft:stored_enchantments");
    public static final class_9331<class_9282> field_49644 = new class_9331<>("minecraft:dyed_color");
    public static final class_9331<class_9276> field_49650 = new class_9331<>("minecraft:bundle_contents");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("minecraft:potion_contents");
    public static final class_9331<class_9298> field_49652 = new class_9331<>("minecraft:suspicious_stew_effects");
    public static final class_9331<Integer> field_50071 = new class_9331<>("minecraft:max_stack_size");
    public static final class_9331<Integer> field_50072 = new class_9331<>("minecraft:max_damage");
    public static final class_9331<class_1814> field_50073 = new class_9331<>("minecraft:rarity");
    public static final class_9331<class_4174> field_50075 = new class_9331<>("minecraft:food");
    public static final class_9331<class_9424> field_50077 = new class_9331<>("minecraft:tool");
    public static final class_9331<class_10129> field_50238 = new class_9331<>("minecraft:ominous_bottle_amplifier");
    public static final class_9331<class_2561> field_50239 = new class_9331<>("minecraft:item_name");
    public static final class_9331<class_9792> field_52175 = new class_9331<>("minecraft:jukebox_playable");
    public static final class_9331<class_9889> field_53695 = new class_9331<>("minecraft:enchantable");
    public static final class_9331<class_9890> field_53696 = new class_9331<>("minecraft:repairable");
    public static final class_9331<class_10124> field_53964 = new class_9331<>("minecraft:consumable");
    public static final class_9331<class_10131> field_53965 = new class_9331<>("minecraft:use_remainder");
    public static final class_9331<class_10130> field_53966 = new class_9331<>("minecraft:use_cooldown");
    public static final class_9331<class_10192> field_54196 = new class_9331<>("minecraft:equippable");
    public static final class_9331<class_3902> field_54197 = new class_9331<>("minecraft:glider");
    public static final class_9331<class_2960> field_54198 = new class_9331<>("minecraft:tooltip_style");
    public static final class_9331<class_2960> field_54199 = new class_9331<>("minecraft:item_model");
    public static final class_9331<class_10215> field_54273 = new class_9331<>("minecraft:damage_resistant");
    public static final class_9331<class_10216> field_54274 = new class_9331<>("minecraft:death_protection");
    public static final class_9331<class_10590> field_55878 = new class_9331<>("minecraft:weapon");
    public static final class_9331<Float> field_55879 = new class_9331<>("minecraft:potion_duration_scale");
    public static final class_9331<class_10707> field_56396 = new class_9331<>("minecraft:blocks_attacks");
    public static final class_9331<class_10711> field_56397 = new class_9331<>("minecraft:provides_trim_material");
    public static final class_9331<class_6862<class_2582>> field_56398 = new class_9331<>("minecraft:provides_banner_patterns");
    public static final class_9331<class_6880<class_3414>> field_56399 = new class_9331<>("minecraft:break_sound");
    public static final class_9331<class_10712> field_56400 = new class_9331<>("minecraft:tooltip_display");

    private class_9334() {
    }
}
