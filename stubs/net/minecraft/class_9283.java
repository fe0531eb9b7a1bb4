// Stand-in for the game's FireworkExplosionComponent: a shape, colours, fade colours, trail and twinkle.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

/** comp_2386 shape, comp_2387 colors, comp_2388 fadeColors, comp_2389 hasTrail, comp_2390 hasTwinkle. */
public record class_9283(class_1782 comp_2386, IntList comp_2387, IntList comp_2388, boolean comp_2389,
                         boolean comp_2390) {
    /** Type: the explosion's shape, in the game's order. */
    public enum class_1782 {
        /** SMALL_BALL */
        field_7976,
        /** LARGE_BALL */
        field_7977,
        /** STAR */
        field_7973,
        /** CREEPER */
        field_7974,
        /** BURST */
        field_7970
    }
}
