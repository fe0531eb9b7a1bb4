// Stand-in for the game's Sherds (pot decorations): the item on each of the pot's four sides.
package net.minecraft;

import java.util.Optional;

/** comp_1487 back, comp_1488 left, comp_1489 right, comp_1490 front. */
public record class_8526(Optional<class_1792> comp_1487, Optional<class_1792> comp_1488,
                         Optional<class_1792> comp_1489, Optional<class_1792> comp_1490) {
}
