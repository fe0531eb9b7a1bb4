// Stand-in for the game's Item: one kind of item; its id is the one it is registered under.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    /** How many of an item stack, as the game sets it: 1 for tools, armor and the like, 16 for a few. */
    static int maxCountOf(String id) {
        if (id.matches(".*(sword|pickaxe|_axe|shovel|hoe|helmet|chestplate|leggings|boots|horse_armor|shield|elytra"
            + "|potion|bucket|music_disc.*|enchanted_book|bundle|goat_horn|bow|trident|mace|saddle|stew|totem_of_undying"
            + "|compass|shears|flint_and_steel|fishing_rod|spyglass|brush)")) {
            return 1;
        }
        return id.matches(".*(banner|ender_pearl|snowball|egg|honey_bottle|armor_stand|sign)") ? 16 : 64;
    }

    /** The components every stack of this item has unless the stack changes them: its model and stack size. */
    Object defaultComponent(class_9331<?> type) {
        if (type == class_9334.field_54199) {
            return class_7923.field_41178.method_10221(this);
        }
        return type == class_9334.field_50071 ? (Object) maxCount : null;
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "unregistered_item" : id.method_12832();
    }
}
