// Stand-in for the game's EnchantableComponent: how well the item takes enchantments at the enchanting table.
package net.minecraft;

/**
 * @param comp_2938 value
 */
public record class_9889(int comp_2938) {
}
