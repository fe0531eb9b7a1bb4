// Stand-in for the game's DyedColorComponent: the RGB colour of a dyed item.
package net.minecraft;

/** comp_2384: rgb */
public record class_9282(int comp_2384) {
}
