// Stand-in for the game's PlayerInventory: 36 slots, the first 9 the hotbar, one of them selected.
package net.minecraft;

public class class_1661 {
    private final class_1799[] main = new class_1799[36];
    public int field_7545;

    public class_1661() {
        java.util.Arrays.fill(main, class_1799.field_8037);
    }

    /** getSelectedSlot */
    public int method_67532() {
        return field_7545;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }
}
