// Stand-in for the game's LazyRegistryEntryReference: a registry entry, or only its key, resolved later.
package net.minecraft;

import java.util.Objects;
import java.util.Optional;

public final class class_9791<T> {
    /** The entry, or null when only a key is held. */
    private final class_6880<T> entry;
    /** The key, or null when an entry is held. */
    private final class_5321<T> key;

    public class_9791(class_6880<T> entry) {
        this.entry = Objects.requireNonNull(entry);
        this.key = null;
    }

    public class_9791(class_5321<T> key) {
        this.entry = null;
        this.key = Objects.requireNonNull(key);
    }

    /** getKey: the held key, or the held entry's key (empty for a direct entry). */
    public Optional<class_5321<T>> method_67385() {
        return entry != null ? entry.method_40230() : Optional.of(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9791<?> other && Objects.equals(entry, other.entry) && Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entry, key);
    }

    @Override
    public String toString() {
        return "class_9791[" + (entry != null ? entry : key) + "]";
    }
}
