// Stand-in for the game's TextRenderer: no font is drawn here, so every character measures a fixed width.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * CHAR_WIDTH;
    }
}
