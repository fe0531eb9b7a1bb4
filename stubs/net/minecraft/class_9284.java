// Stand-in for the game's FireworksComponent: a rocket's flight duration and its explosions.
package net.minecraft;

import java.util.List;

/** comp_2391 flightDuration, comp_2392 explosions. */
public record class_9284(int comp_2391, List<class_9283> comp_2392) {
}
