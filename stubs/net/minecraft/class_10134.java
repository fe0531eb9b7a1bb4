// Stand-in for the game's ConsumeEffect: something that happens when an item is consumed.
package net.minecraft;

/**
 * Its kinds: {@link class_10132} apply effects, {@link class_10133} clear all effects,
 * {@link class_10136} play a sound, {@link class_10137} remove effects, {@link class_10138} teleport randomly.
 */
public interface class_10134 {
}
