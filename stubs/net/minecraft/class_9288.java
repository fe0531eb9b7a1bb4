// Stand-in for the game's ContainerComponent: the stacks stored in a container item, slot by slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public final class class_9288 {
    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /** fromStacks: copies the stacks, leaving out the empty slots after the last filled one. */
    public static class_9288 method_57493(List<class_1799> stacks) {
        int size = stacks.size();
        while (size > 0 && stacks.get(size - 1).method_7960()) {
            size--;
        }
        List<class_1799> copies = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            copies.add(stacks.get(i).method_7972());
        }
        return new class_9288(Collections.unmodifiableList(copies));
    }

    /** stream: copies of the stored stacks, in slot order. */
    public Stream<class_1799> method_57489() {
        return stacks.stream().map(class_1799::method_7972);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9288 other && stacks.equals(other.stacks);
    }

    @Override
    public int hashCode() {
        return stacks.hashCode();
    }

    @Override
    public String toString() {
        return "ContainerComponent" + stacks;
    }
}
