// Stand-in for the game's BannerPatternsComponent: the banner's pattern layers, bottom first.
package net.minecraft;

import java.util.List;

/** comp_2428: layers */
public record class_9307(List<class_9308> comp_2428) {
    /** Layer: a pattern (comp_2429) drawn in a dye colour (comp_2430). */
    public record class_9308(class_6880<class_2582> comp_2429, class_1767 comp_2430) {
    }
}
