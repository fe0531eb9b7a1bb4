// Stand-in for the game's Block: one kind of block, with the item that places it.
package net.minecraft;

public class class_2248 {
    private class_1792 item = class_1802.field_8162;

    /** asItem */
    public class_1792 method_8389() {
        return item;
    }

    /** Joins the block to its item (the game's block items do this). */
    void setItem(class_1792 item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
