// Stand-in for the game's Formatting: the colour and style codes text can carry.
package net.minecraft;

public enum class_124 {
    field_1060('a'), // GREEN
    field_1061('c'), // RED
    field_1054('e'), // YELLOW
    field_1063('8'); // DARK_GRAY

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
