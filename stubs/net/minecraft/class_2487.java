// Stand-in for the game's NbtCompound: named values (here strings), printed as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only strings, unlike the game's compound, which stores every NBT type.
 */
public class class_2487 {
    private final Map<String, String> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    /** A copy of another compound (what NbtCompound.copy gives). */
    class_2487(class_2487 other) {
        entries.putAll(other.entries);
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append(":\"")
                .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append('}').toString();
    }
}
