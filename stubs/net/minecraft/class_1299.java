// Stand-in for the game's EntityType: the kind of an entity, by id.
package net.minecraft;

public final class class_1299<T> {
    /** ARMOR_STAND */
    public static final class_1299<class_1531> field_6131 = new class_1299<>("minecraft:armor_stand");

    private final String id;

    private class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
