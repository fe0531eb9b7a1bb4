// Stand-in for the game's Unit: the single value of a component that is either present or absent.
package net.minecraft;

public enum class_3902 {
    field_17274; // INSTANCE

    @Override
    public String toString() {
        return "{}";
    }
}
