// Stand-in for the game's CustomModelDataComponent: lists of floats, flags, strings and colours that item models can read.
package net.minecraft;

import java.util.List;

/**
 * @param floats values read by range-dispatch model properties
 * @param flags values read by condition model properties
 * @param strings values read by select model properties
 * @param colors RGB colours read by tint sources
 */
public record class_9280(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
    public class_9280 {
        floats = List.copyOf(floats);
        flags = List.copyOf(flags);
        strings = List.copyOf(strings);
        colors = List.copyOf(colors);
    }
}
