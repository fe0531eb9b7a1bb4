// Stand-in for the game's DamageResistantComponent: the damage types (a tag) the item is immune to as a dropped entity.
package net.minecraft;

/**
 * @param comp_3210 types
 */
public record class_10215(class_6862<class_8110> comp_3210) {
}
