// Stand-in for the game's NbtComponent: custom NBT data held by an item (or a bee in a hive).
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of: wraps a copy of the compound. */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(new class_2487(nbt));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 other && nbt.equals(other.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
