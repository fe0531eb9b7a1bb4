// Stand-in for the game's RegistryEntryList (holder set): a list of entries, or a named tag of a registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_6885<T> {
    private final List<class_6880<T>> entries;

    class_6885(List<class_6880<T>> entries) {
        this.entries = List.copyOf(entries);
    }

    /** empty */
    public static <T> class_6885<T> method_40246() {
        return new class_6885<>(List.of());
    }

    /** of: a plain list of entries. */
    public static <T> class_6885<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6885<>(new ArrayList<>(entries));
    }

    @Override
    public String toString() {
        return entries.stream().map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }

    /** A tag's entries, named by the tag. */
    public static class class_6888<T> extends class_6885<T> {
        private final class_6862<T> tag;

        public class_6888(class_6862<T> tag, List<class_6880<T>> entries) {
            super(entries);
            this.tag = tag;
        }

        @Override
        public String toString() {
            return tag.toString();
        }
    }
}
