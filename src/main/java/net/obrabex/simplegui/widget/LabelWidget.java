package net.obrabex.simplegui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * A non-interactive text label widget.
 */
@Environment(EnvType.CLIENT)
public class LabelWidget extends GuiWidget {

    private String text;
    private final int textColor;
    private boolean centered;
    private boolean shadow;

    /**
     * Create a basic label with default styling (white text, shadow enabled).
     *
     * @param id    Unique identifier.
     * @param x     X position.
     * @param y     Y position.
     * @param text  Label text.
     */
    public LabelWidget(String id, int x, int y, String text) {
        this(id, x, y, text, 0xFFFFFFFF, false, true);
    }

    /**
     * Create a label with full customization.
     *
     * @param id         Unique identifier.
     * @param x          X position.
     * @param y          Y position.
     * @param text       Label text.
     * @param textColor  AARRGGBB text color.
     * @param centered   Whether to center the text horizontally around x.
     * @param shadow     Whether to render text with shadow.
     */
    public LabelWidget(String id, int x, int y, String text, int textColor,
                       boolean centered, boolean shadow) {
        // Width 0 and height 10 are fixed and do not follow the text length.
        super(id, x, y, 0, 10);
        this.text = text;
        this.textColor = textColor;
        this.centered = centered;
        this.shadow = shadow;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // A null text draws nothing.
        if (!visible || text == null) return;

        int drawX = x;
        // Centering is skipped when minecraft is null, and drawing then starts at x.
        if (centered && minecraft != null) {
            int textWidth = minecraft.field_1772.method_1727(text);
            // For example, a 50 px wide text at x 100 starts at 75.
            drawX = x - textWidth / 2;
        }

        // The two calls differ only in the final shadow flag.
        if (shadow) {
            graphics.method_51433(minecraft.field_1772, text, drawX, y, textColor, true);
        } else {
            graphics.method_51433(minecraft.field_1772, text, drawX, y, textColor, false);
        }
    }
}
