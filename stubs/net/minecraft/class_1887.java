// Stand-in for the game's Enchantment: one enchantment of the world's enchantment registry, known by its id.
package net.minecraft;

public class class_1887 {
}
