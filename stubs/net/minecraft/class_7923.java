// Stand-in for the game's Registries: the built-in registries, filled with the game's ids as plain data.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);
    public static final class_2378<class_1842> field_41179 = new class_2378<>(class_7924.field_41213);
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.field_41251);

    static {
        // Loading the item and block lists registers them.
        class_1802.field_8162.getClass();
        class_2246.field_10124.getClass();
        GameData.bootstrapBuiltIn();
    }

    private class_7923() {
    }
}
