// Stand-in for the game's EnchantmentHelper: reading and writing the enchantments of a stack.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** getEnchantments: the stack's enchantments (an enchanted book's stored ones), or none. */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58695(componentOf(stack), class_9304.field_49385);
    }

    /** set: replaces the stack's enchantments (an enchanted book's stored ones). */
    public static void method_57530(class_1799 stack, class_9304 enchantments) {
        stack.method_57379(componentOf(stack), enchantments);
    }

    private static class_9331<class_9304> componentOf(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8598 ? class_9334.field_49643 : class_9334.field_49633;
    }
}
