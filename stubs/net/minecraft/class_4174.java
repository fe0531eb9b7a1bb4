// Stand-in for the game's FoodComponent: nutrition, saturation and whether it can always be eaten.
package net.minecraft;

/**
 * @param nutrition hunger points restored
 * @param saturation saturation restored
 * @param comp_2493 canAlwaysEat: whether it can be eaten on a full hunger bar
 */
public record class_4174(int nutrition, float saturation, boolean comp_2493) {
}
