// Stand-in for the game's BeehiveBlockEntity: only its BeeData record, one bee in a hive.
package net.minecraft;

public class class_4482 {
    /** BeeData: the bee's entity data, the ticks it has spent in the hive and the least it stays. */
    public record class_9309(class_9279 entityData, int ticksInHive, int minTicksInHive) {
    }
}
