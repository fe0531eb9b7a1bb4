// Stand-in for the game's ConsumableComponent: how long an item takes to consume, how it looks and sounds, and its effects.
package net.minecraft;

import java.util.List;

/**
 * @param consumeSeconds time to consume, in seconds
 * @param useAction the animation played
 * @param sound the sound played while consuming
 * @param comp_3088 hasConsumeParticles
 * @param comp_3089 onConsumeEffects
 */
public record class_10124(float consumeSeconds, class_1839 useAction, class_6880<class_3414> sound,
        boolean comp_3088, List<class_10134> comp_3089) {
}
