// Stand-in for the game's UseCooldownComponent: the cooldown after using an item, in seconds.
package net.minecraft;

/**
 * @param comp_3091 seconds
 */
public record class_10130(float comp_3091) {
}
