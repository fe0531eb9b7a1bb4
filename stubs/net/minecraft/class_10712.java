// Stand-in for the game's TooltipDisplayComponent: whether the tooltip is hidden, and which components it leaves out.
package net.minecraft;

import java.util.Set;

/**
 * @param comp_3600 hideTooltip
 * @param hiddenComponents the components whose tooltip lines are hidden, in order
 */
public record class_10712(boolean comp_3600, Set<class_9331<?>> hiddenComponents) {
}
