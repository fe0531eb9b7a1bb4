// Stand-in for the game's ItemPredicate: matches a stack against a set of items (count and components are left out).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * @param items the items to match, empty for any
 */
public record class_2073(Optional<class_6885<class_1792>> items) {

    /** Builder */
    public static class class_2074 {
        private Optional<class_6885<class_1792>> items = Optional.empty();

        private class_2074() {
        }

        /** create */
        public static class_2074 method_8973() {
            return new class_2074();
        }

        /** items: match exactly these items, looked up in the registry. */
        public class_2074 method_8977(class_2378<class_1792> registry, class_1792... items) {
            List<class_6880<class_1792>> entries = new ArrayList<>();
            for (class_1792 item : items) {
                entries.add(registry.method_47983(item));
            }
            this.items = Optional.of(class_6885.method_40242(entries));
            return this;
        }

        /** build */
        public class_2073 method_8976() {
            return new class_2073(items);
        }
    }
}
