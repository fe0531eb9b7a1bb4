// Stand-in for the game's KeyBinding: a named binding on one key that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** Adds a binding to the game's bindings (what Fabric API's registration does). */
    public static void register(class_304 binding) {
        ALL.add(binding);
    }

    /** A key went down with no screen open: every binding on that key counts a press. */
    public static void method_1420(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.code == keyCode) {
                binding.timesPressed++;
            }
        }
    }

    /** wasPressed: consumes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
