// Stand-in for the game's ArmorTrimMaterial: one trim material of the world's registry (iron, gold ...), known by its id.
package net.minecraft;

public class class_8054 {
}
