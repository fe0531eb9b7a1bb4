// Stand-in for the game's Potion: one kind of potion (water, awkward, swiftness ...), known by its registry id.
package net.minecraft;

public class class_1842 {
}
