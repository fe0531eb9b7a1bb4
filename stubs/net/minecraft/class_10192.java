// Stand-in for the game's EquippableComponent: the slot an item is worn in.
package net.minecraft;

/**
 * @param comp_3174 slot
 */
public record class_10192(class_1304 comp_3174) {
    /** builder: starts an equippable for the given slot. */
    public static Builder method_64202(class_1304 slot) {
        return new Builder(slot);
    }

    /** Builder of an equippable component. */
    public static final class Builder {
        private final class_1304 slot;

        private Builder(class_1304 slot) {
            this.slot = slot;
        }

        /** build */
        public class_10192 method_64203() {
            return new class_10192(slot);
        }
    }
}
