// Stand-in for the game's UseRemainderComponent: the stack an item turns into once used up.
package net.minecraft;

/**
 * @param convertInto the stack left behind
 */
public record class_10131(class_1799 convertInto) {
}
