// Stand-in for the game's Registry: entries by id, in the order they were registered, and the tags over them.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_2960, List<class_6880<T>>> tags = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registers a value under an id (what the game does while it loads). */
    public <V extends T> V register(class_2960 id, V value) {
        // A second value under an id already used silently replaces it here, whereas the game's
        // registry throws on a duplicate key and rejects new entries once frozen.
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
        return value;
    }

    /** Puts registered entries into a tag. */
    public void tag(class_2960 tagId, class_2960... ids) {
        List<class_6880<T>> list = tags.computeIfAbsent(tagId, k -> new ArrayList<>());
        for (class_2960 id : ids) {
            list.add(byId.get(id));
        }
    }

    /** getKey */
    public class_5321<? extends class_2378<T>> method_46765() {
        return key;
    }

    /** getId */
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    /** getEntry(id) */
    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** getOptionalValue(id) */
    public Optional<T> method_17966(class_2960 id) {
        return method_10223(id).map(class_6880.class_6883::comp_349);
    }

    /** getEntrySet */
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Map<class_5321<T>, T> map = new LinkedHashMap<>();
        for (class_6880.class_6883<T> entry : byId.values()) {
            map.put(entry.method_40237(), entry.comp_349());
        }
        return map.entrySet();
    }

    /** getEntry(value) */
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    /** getEntry(key) */
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        return Optional.ofNullable(byId.get(key.method_29177()));
    }

    /** getOptional(tag) */
    public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
        List<class_6880<T>> list = tags.get(tag.comp_327());
        return list == null ? Optional.empty() : Optional.of(new class_6885.class_6888<>(tag, list));
    }

    /** streamEntries */
    public Stream<class_6880.class_6883<T>> method_42017() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
