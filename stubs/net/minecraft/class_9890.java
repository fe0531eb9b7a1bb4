// Stand-in for the game's RepairableComponent: the items that repair this one in an anvil.
package net.minecraft;

/**
 * @param items the items that repair it
 */
public record class_9890(class_6885<class_1792> items) {
}
