// Stand-in for the game's EntityAttributeModifier: an id, an amount and how the amount is applied.
package net.minecraft;

/**
 * @param id identifies the modifier
 * @param comp_2449 value
 * @param comp_2450 operation
 */
public record class_1322(class_2960 id, double comp_2449, class_1323 comp_2450) {

    /** Operation, in the game's order (the mod uses the ordinal as a dropdown index). */
    public enum class_1323 {
        field_6328("add_value"), // ADD_VALUE
        field_6330("add_multiplied_base"), // ADD_MULTIPLIED_BASE
        field_6331("add_multiplied_total"); // ADD_MULTIPLIED_TOTAL

        private final String name;

        class_1323(String name) {
            this.name = name;
        }

        /** asString: the operation's id */
        public String method_15434() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
