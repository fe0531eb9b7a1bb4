// Stand-in for the game's ClearAllEffectsConsumeEffect: removes every status effect on consume.
package net.minecraft;

public record class_10133() implements class_10134 {
}
