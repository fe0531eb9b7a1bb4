// Stand-in for the game's Item: one kind of item; its id is the one it is registered under.
package net.minecraft;

public class class_1792 {
    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "unregistered_item" : id.method_12832();
    }
}
