// Stand-in for the game's Instrument: one goat horn instrument of the world's registry, known by its id.
package net.minecraft;

public class class_7444 {
}
