// Stand-in for the game's StatusEffect: one kind of status effect (speed, strength ...), known by its registry id.
package net.minecraft;

public class class_1291 {
}
