// Stand-in for the game's RegistryEntry (holder): a value, either registered under a key or held directly.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** getKey: the key of a registered entry, empty for a direct one. */
    Optional<class_5321<T>> method_40230();

    /** getIdAsString */
    default String method_55840() {
        return method_40230().map(key -> key.method_29177().toString()).orElse("[unregistered]");
    }

    /** direct: a holder for a value that is in no registry. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    /** A direct holder. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.empty();
        }

        @Override
        public String toString() {
            return "Direct{" + comp_349 + "}";
        }
    }

    /** A holder registered under a key. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        /** registryKey */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public String toString() {
            return key.method_29177().toString();
        }
    }
}
