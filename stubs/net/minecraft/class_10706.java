// Stand-in for the game's BeesComponent: the bees held in a beehive or bee nest item.
package net.minecraft;

import java.util.List;

/** comp_3585: bees */
public record class_10706(List<class_4482.class_9309> comp_3585) {
}
