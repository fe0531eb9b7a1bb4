// Stand-in for the game's AttributeModifiersComponent: the attribute modifiers an item gives, each for a slot group.
package net.minecraft;

import java.util.List;

/**
 * @param comp_2393 modifiers
 */
public record class_9285(List<class_9287> comp_2393) {
    /** DEFAULT: no modifiers. */
    public static final class_9285 field_49326 = new class_9285(List.of());

    public class_9285 {
        comp_2393 = List.copyOf(comp_2393);
    }

    /**
     * Entry: one modifier of one attribute, active in a slot group.
     *
     * @param comp_2395 attribute
     * @param comp_2396 modifier
     * @param comp_2397 slot
     */
    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }
}
