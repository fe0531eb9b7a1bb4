// Stand-in for the game's UseAction: the animation an item plays while it is being used.
package net.minecraft;

public enum class_1839 {
    field_8950("eat"), // EAT
    field_8946("drink"), // DRINK
    field_8949("block"), // BLOCK
    field_8953("bow"), // BOW
    field_8951("spear"), // SPEAR
    field_8947("crossbow"), // CROSSBOW
    field_27079("spyglass"), // SPYGLASS
    field_39058("toot_horn"), // TOOT_HORN
    field_42717("brush"); // BRUSH

    private final String name;

    class_1839(String name) {
        this.name = name;
    }

    /** asString: the animation's id */
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
