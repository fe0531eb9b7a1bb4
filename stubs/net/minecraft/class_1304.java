// Stand-in for the game's EquipmentSlot: the hands and the armour, body and saddle slots.
package net.minecraft;

public enum class_1304 {
    field_6173("mainhand"), // MAINHAND
    field_6171("offhand"), // OFFHAND
    field_6166("feet"), // FEET
    field_6172("legs"), // LEGS
    field_6174("chest"), // CHEST
    field_6169("head"), // HEAD
    field_48824("body"), // BODY
    field_55946("saddle"); // SADDLE

    private final String name;

    class_1304(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
