// Stand-in for the game's ItemStack: an item, a count and its data components: the item's own, changed by the
// stack's (a set value, or a removed one).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private static final Object REMOVED = new Object();

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> changes = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        Object value = changes.containsKey(type) ? changes.get(type) : method_7909().defaultComponent(type);
        return value == REMOVED ? null : (T) value;
    }

    /** getOrDefault */
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    /** contains */
    public boolean method_57826(class_9331<?> type) {
        return method_58694(type) != null;
    }

    /** set: the previous value, or null. A value equal to the item's own is no change. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        T previous = (T) method_58694(type);
        if (this != field_8037) {
            if (value == null) {
                method_57381(type);
            } else if (Objects.equals(value, method_7909().defaultComponent(type))) {
                changes.remove(type);
            } else {
                changes.put(type, value);
            }
        }
        return previous;
    }

    /** remove: the removed value, or null */
    public <T> T method_57381(class_9331<? extends T> type) {
        T previous = method_58694(type);
        if (method_7909().defaultComponent(type) != null) {
            changes.put(type, REMOVED);
        } else {
            changes.remove(type);
        }
        return previous;
    }

    /** Prints as the game shows a stack: its item, count and what the stack changes of the item's components. */
    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(method_7909()) + " x" + method_7947() + " " + changes.entrySet().stream()
            .map(e -> e.getValue() == REMOVED ? "!" + e.getKey() : e.getKey() + "=" + e.getValue())
            .collect(Collectors.joining(", ", "{", "}"));
    }
}
