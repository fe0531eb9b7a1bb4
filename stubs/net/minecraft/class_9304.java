// Stand-in for the game's ItemEnchantmentsComponent: enchantments with their levels.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import java.util.Set;
import java.util.stream.Collectors;

public final class class_9304 {
    /** DEFAULT: no enchantments. */
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments) {
        this.enchantments = enchantments;
    }

    /** getEnchantmentEntries: each enchantment with its level, in the order they were added. */
    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return Object2IntMaps.unmodifiable(enchantments).object2IntEntrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 other && enchantments.equals(other.enchantments);
    }

    @Override
    public int hashCode() {
        return enchantments.hashCode();
    }

    @Override
    public String toString() {
        return enchantments.object2IntEntrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getIntValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }

    /** Builder: starts from a component's enchantments. */
    public static class class_9305 {
        private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

        public class_9305(class_9304 from) {
            this.enchantments = new Object2IntLinkedOpenHashMap<>(from.enchantments);
        }

        /** set: a level of 0 or less removes the enchantment; levels are capped at 255. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) {
                enchantments.removeInt(enchantment);
            } else {
                enchantments.put(enchantment, Math.min(level, 255));
            }
        }

        /** build */
        public class_9304 method_57549() {
            return enchantments.isEmpty() ? field_49385 : new class_9304(new Object2IntLinkedOpenHashMap<>(enchantments));
        }
    }
}
