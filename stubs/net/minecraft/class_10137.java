// Stand-in for the game's RemoveEffectsConsumeEffect: removes the given status effects on consume.
package net.minecraft;

/**
 * @param effects the status effects removed
 */
public record class_10137(class_6885<class_1291> effects) implements class_10134 {
}
