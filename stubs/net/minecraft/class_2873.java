// Stand-in for the game's CreativeInventoryActionC2SPacket: a creative player puts a stack in a slot.
package net.minecraft;

public record class_2873(int comp_1908, class_1799 comp_1909) implements class_2596 {
    @Override
    public String toString() {
        return "CreativeInventoryAction slot=" + comp_1908 + " stack=" + comp_1909;
    }
}
