// Stand-in for the game's DynamicRegistryManager: the world's registries, looked up by their keys.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

    public void add(class_2378<?> registry) {
        registries.put(registry.method_46765(), registry);
    }

    /** getOptional */
    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
        return Optional.ofNullable((class_2378<E>) registries.get(key));
    }

    /** getOrThrow */
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // A missing registry throws NoSuchElementException here, where the game throws
        // IllegalStateException.
        return this.<E>method_46759(key).orElseThrow(() -> new NoSuchElementException("Missing registry: " + key));
    }
}
