// Stand-in for the game's ContainerLock: the item predicate a key must match to open the container.
package net.minecraft;

public record class_1273(class_2073 predicate) {
}
