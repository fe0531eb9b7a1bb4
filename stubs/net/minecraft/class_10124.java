// Stand-in for the game's ConsumableComponent: how long an item takes to consume, how it looks and sounds, and its effects.
package net.minecraft;

import java.util.List;

/**
 * @param comp_3085 consumeSeconds: time to consume, in seconds
 * @param comp_3086 useAction: the animation played
 * @param comp_3087 sound: the sound played while consuming
 * @param comp_3088 hasConsumeParticles
 * @param comp_3089 onConsumeEffects
 */
public record class_10124(float comp_3085, class_1839 comp_3086, class_6880<class_3414> comp_3087,
        boolean comp_3088, List<class_10134> comp_3089) {
}
