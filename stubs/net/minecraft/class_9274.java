// Stand-in for the game's AttributeModifierSlot: the group of equipment slots an attribute modifier is active in.
package net.minecraft;

public enum class_9274 {
    field_49216("any"), // ANY
    field_49217("mainhand"), // MAINHAND
    field_49218("offhand"), // OFFHAND
    field_49219("hand"), // HAND
    field_49220("feet"), // FEET
    field_49221("legs"), // LEGS
    field_49222("chest"), // CHEST
    field_49223("head"), // HEAD
    field_49224("armor"), // ARMOR
    field_50127("body"); // BODY

    private final String name;

    class_9274(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
