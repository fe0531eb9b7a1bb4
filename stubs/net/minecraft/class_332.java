// Stand-in for the game's DrawContext: nothing is rendered here; it records the texts and items drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** One drawn text or item, in the order it was drawn. */
    public record Drawn(String kind, String text, int x, int y, int color) {
        @Override
        public String toString() {
            return kind.equals("item") ? "item " + text + " " + x + "," + y
                : "text \"" + text + "\" " + x + "," + y + " #" + String.format("%08X", color);
        }
    }

    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() {
        return drawn;
    }

    private final class_4587 matrices = new class_4587();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }

    /** drawText */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + textRenderer.method_1727(text);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            drawn.add(new Drawn("item", String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())), x, y, 0));
        }
    }

    /** drawStackOverlay: the count drawn over an item. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void method_44380() {
    }
}
