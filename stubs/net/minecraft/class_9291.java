// Stand-in for the game's LodestoneTrackerComponent: the position a compass points to, and whether a lodestone is tracked there.
package net.minecraft;

import java.util.Optional;

/** comp_2402 target, comp_2403 tracked. */
public record class_9291(Optional<class_4208> comp_2402, boolean comp_2403) {
}
