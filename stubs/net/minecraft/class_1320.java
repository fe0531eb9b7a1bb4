// Stand-in for the game's EntityAttribute: one attribute of an entity (max_health, attack_damage ...), known by its registry id.
package net.minecraft;

public class class_1320 {
}
