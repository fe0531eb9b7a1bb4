// Stand-in for the game's TeleportRandomlyConsumeEffect: teleports the consumer randomly, as a chorus fruit does.
package net.minecraft;

/**
 * @param diameter the size of the area the destination is picked in
 */
public record class_10138(float diameter) implements class_10134 {
}
