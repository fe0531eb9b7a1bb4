// Stand-in for the game's RegistryKeys: the keys of the registries the mod reads.
package net.minecraft;

/**
 * Only fifteen registry keys are declared here, while the game's RegistryKeys declares many more.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_3414>> field_41225 = key("sound_event");
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");
    public static final class_5321<class_2378<class_1842>> field_41213 = key("potion");
    public static final class_5321<class_2378<class_1320>> field_41251 = key("attribute");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_2582>> field_41252 = key("banner_pattern");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_7444>> field_41275 = key("instrument");
    public static final class_5321<class_2378<class_8056>> field_42082 = key("trim_pattern");
    public static final class_5321<class_2378<class_8054>> field_42083 = key("trim_material");
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");
    public static final class_5321<class_2378<class_52>> field_50079 = key("loot_table");
    public static final class_5321<class_2378<class_9793>> field_52176 = key("jukebox_song");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60656(path));
    }
}
