// Stand-in for the game's DamageType: one damage type of the world's registry, known by its id and grouped by tags.
package net.minecraft;

public class class_8110 {
}
