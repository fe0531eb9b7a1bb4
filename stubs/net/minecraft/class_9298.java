// Stand-in for the game's SuspiciousStewEffectsComponent: the effects a suspicious stew gives, each with a duration.
package net.minecraft;

import java.util.List;

/**
 * @param comp_2416 effects
 */
public record class_9298(List<class_8751> comp_2416) {
    /**
     * StewEffect: one effect of a stew.
     *
     * @param comp_1838 effect
     * @param comp_1839 duration, in ticks
     */
    public record class_8751(class_6880<class_1291> comp_1838, int comp_1839) {
    }
}
