// Stand-in for the game's Rarity: how rare an item is (it colours the item's name).
package net.minecraft;

public enum class_1814 {
    field_8906("common"), // COMMON
    field_8907("uncommon"), // UNCOMMON
    field_8903("rare"), // RARE
    field_8904("epic"); // EPIC

    private final String name;

    class_1814(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
