// Stand-in for the game's Text: a string with a style (the formattings applied to it).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String string;
    private final List<class_124> formattings;

    private class_2561(String string, List<class_124> formattings) {
        this.string = string;
        this.formattings = formattings;
    }

    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string, List.of());
    }

    /** formatted: a copy with one more formatting. */
    public class_2561 method_27692(class_124 formatting) {
        // Builds a new text, whereas the game's MutableText.formatted changes its own style and
        // returns itself.
        List<class_124> more = new ArrayList<>(formattings);
        more.add(formatting);
        return new class_2561(string, List.copyOf(more));
    }

    public String getString() {
        return string;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2561 other && string.equals(other.string) && formattings.equals(other.formattings);
    }

    @Override
    public int hashCode() {
        return string.hashCode() * 31 + formattings.hashCode();
    }

    @Override
    public String toString() {
        return formattings.isEmpty() ? "literal{" + string + "}" : "literal{" + string + "}" + formattings;
    }
}
