// Stand-in for the game's EnchantmentHelper: reading and writing the enchantments of a stack.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** getEnchantments: the stack's enchantments, or none. */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58695(class_9334.field_49633, class_9304.field_49385);
    }

    /** set: replaces the stack's enchantments. */
    public static void method_57530(class_1799 stack, class_9304 enchantments) {
        stack.method_57379(class_9334.field_49633, enchantments);
    }
}
