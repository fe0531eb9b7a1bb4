// Stand-in for the game's Window: there is no window here, so its handle is 0.
package net.minecraft;

public class class_1041 {
    /** getHandle */
    public long method_4490() {
        return 0L;
    }
}
