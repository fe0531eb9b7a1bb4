// Stand-in for the game's ContainerLootComponent: the loot table a container is filled from, and its seed.
package net.minecraft;

/** comp_2414 lootTable, comp_2415 seed. */
public record class_9297(class_5321<class_52> comp_2414, long comp_2415) {
}
