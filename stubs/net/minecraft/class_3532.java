// Stand-in for the game's MathHelper: the clamp the widgets use.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** clamp */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
