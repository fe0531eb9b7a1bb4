// Stand-in for the game's PotionContentsComponent: a base potion, a custom colour, custom effects and a custom name.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * @param comp_2378 potion: the base potion
 * @param comp_2379 customColor: an RGB colour
 * @param comp_2380 customEffects
 * @param comp_3209 customName
 */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379,
        List<class_1293> comp_2380, Optional<String> comp_3209) {
    /** DEFAULT: no potion, no colour, no effects, no name. */
    public static final class_1844 field_49274 =
            new class_1844(Optional.empty(), Optional.empty(), List.of(), Optional.empty());
}
