// Stand-in for the game's OminousBottleAmplifierComponent: the amplifier of the Bad Omen an ominous bottle gives.
package net.minecraft;

/**
 * @param comp_3090 value: the effect amplifier
 */
public record class_10129(int comp_3090) {
}
