// Stand-in for the game's ApplyEffectsConsumeEffect: gives status effects, with a probability, on consume.
package net.minecraft;

import java.util.List;

/**
 * @param effects the status effects given
 * @param probability the chance (0 to 1) that they are given
 */
public record class_10132(List<class_1293> effects, float probability) implements class_10134 {
}
