// Stand-in for the game's LoreComponent: the lines of lore shown under the item's name.
package net.minecraft;

import java.util.List;

/**
 * @param comp_2400 lines
 */
public record class_9290(List<class_2561> comp_2400) {
    public class_9290 {
        comp_2400 = List.copyOf(comp_2400);
    }
}
