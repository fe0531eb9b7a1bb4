/*
 * Lets the user pick an RGB colour with three 0-255 text boxes or nine preset swatches, shows it
 * live in a preview strip, and on Apply passes it to onSave wrapped in class_9282. currentColor
 * holds the colour packed as 0xRRGGBB. method_25426 splits it into the boxes, a preset writes both
 * currentColor and the boxes, and method_25394 reads the boxes again every frame, so the preview
 * and currentColor follow what is typed. Apply parses the boxes once more and falls back to the
 * last currentColor when any of them fails to parse.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9282;

/**
 * GUI for editing DyedColorComponent color
 */
@Environment(EnvType.CLIENT)
public class DyedColorEditorGui extends SimpleGuiScreen {

    /**
     * Called once per Apply with the final colour. When null, Apply still calls method_25419.
     */
    private final Consumer<class_9282> onSave;

    private TextBoxWidget redInput;
    private TextBoxWidget greenInput;
    private TextBoxWidget blueInput;
    private ButtonWidget previewButton;

    /**
     * Packed as 0xRRGGBB without alpha. Each place that needs an opaque ARGB value ORs in
     * 0xFF000000.
     */
    private int currentColor = 0xFFFFFF; // Default white

    public DyedColorEditorGui(class_437 parent, int initialColor, Consumer<class_9282> onSave) {
        super("Dyed Color Editor", parent);
        this.onSave = onSave;
        this.currentColor = initialColor;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lDyed Color Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // RGB inputs
        LabelWidget redLabel = new LabelWidget("red_label", panelX, 40, "§cRed (0-255):", 0xFFFFFFFF, false, false);
        addWidget(redLabel);

        redInput = new TextBoxWidget("red_input", panelX, 55, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // Unpacked by shift and mask, so 0x3366CC gives red 0x33 = 51, green 0x66 = 102, blue 0xCC
        // = 204. Any alpha byte in initialColor is masked out of the boxes.
        redInput.setValue(String.valueOf((currentColor >> 16) & 0xFF));
        // Three characters fit "255" but also "999" or "-99", which the later clamps pull back
        // into 0-255.
        redInput.setMaxLength(3);
        redInput.setHint("0-255");
        addWidget(redInput);

        LabelWidget greenLabel = new LabelWidget("green_label", panelX, 85, "§aGreen (0-255):", 0xFFFFFFFF, false, false);
        addWidget(greenLabel);

        greenInput = new TextBoxWidget("green_input", panelX, 100, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        greenInput.setValue(String.valueOf((currentColor >> 8) & 0xFF));
        greenInput.setMaxLength(3);
        greenInput.setHint("0-255");
        addWidget(greenInput);

        LabelWidget blueLabel = new LabelWidget("blue_label", panelX, 130, "§9Blue (0-255):", 0xFFFFFFFF, false, false);
        addWidget(blueLabel);

        blueInput = new TextBoxWidget("blue_input", panelX, 145, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        blueInput.setValue(String.valueOf(currentColor & 0xFF));
        blueInput.setMaxLength(3);
        blueInput.setHint("0-255");
        addWidget(blueInput);

        // Preview
        LabelWidget previewLabel = new LabelWidget("preview_label", panelX, 175, "§eColor Preview:", 0xFFFFFFFF, false, false);
        addWidget(previewLabel);

        // Preview button shows the color (color and hex code are drawn during render)
        previewButton = new ButtonWidget("preview", panelX, 190, panelWidth, 30,
                "     ", 0xFF000000 | currentColor, 0xFF000000 | currentColor, 0xFFFFFFFF);
        previewButton.setEnabled(false); // Disabled so it doesn't respond to clicks
        addWidget(previewButton);

        // Preset colors
        LabelWidget presetsLabel = new LabelWidget("presets_label", panelX, 230, "§ePresets:", 0xFFFFFFFF, false, false);
        addWidget(presetsLabel);

        // Preset color buttons
        int presetY = 245;
        int presetSize = 30;
        int presetSpacing = 5;

        int[] presetColors = {
                0xFF0000, // Red
                0x00FF00, // Green
                0x0000FF, // Blue
                0xFFFF00, // Yellow
                0xFF00FF, // Magenta
                0x00FFFF, // Cyan
                0xFFFFFF, // White
                0x808080, // Gray
                0x000000  // Black
        };

        for (int i = 0; i < presetColors.length; i++) {
            // Copied into a final local so each lambda captures its own colour.
            final int col = presetColors[i];
            // Swatches step 35 pixels (30 wide plus a 5 gap), so swatch i starts at panelX + 35 ×
            // i, and the ninth at panelX + 280.
            int presetX = panelX + i * (presetSize + presetSpacing);
            ButtonWidget presetBtn = new ButtonWidget("preset_" + i, presetX, presetY, presetSize, presetSize,
                    "", 0xFF000000 | col, 0xFF000000 | col, 0xFFFFFFFF);
            presetBtn.setOnPress(() -> {
                // The next frame recomputes currentColor from the boxes just set, which gives the
                // same value back.
                currentColor = col;
                redInput.setValue(String.valueOf((col >> 16) & 0xFF));
                greenInput.setValue(String.valueOf((col >> 8) & 0xFF));
                blueInput.setValue(String.valueOf(col & 0xFF));
            });
            addWidget(presetBtn);
        }

        // Save and cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
                "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            try {
                // Clamped after parsing, so "300" becomes 255 and "-5" becomes 0. An empty or
                // non-numeric box throws, and then none of the three values is used.
                int r = Math.min(255, Math.max(0, Integer.parseInt(redInput.getValue())));
                int g = Math.min(255, Math.max(0, Integer.parseInt(greenInput.getValue())));
                int b = Math.min(255, Math.max(0, Integer.parseInt(blueInput.getValue())));
                currentColor = (r << 16) | (g << 8) | b;
            } catch (NumberFormatException e) {
                // Keep the current color
            }

            // If parsing failed, currentColor still holds what the last frame derived from the
            // boxes or a preset, and that value is applied and the screen closed anyway.
            if (onSave != null) {
                onSave.accept(new class_9282(currentColor));
            }
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so that the fill and hex text below land on top of the preview button.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        // Update current color from inputs
        try {
            // Unlike Apply, this treats an empty box as 0, so clearing a box previews that channel
            // as 0. Any other unparsable text skips the update for all three channels and keeps
            // the previous colour.
            int r = Math.min(255, Math.max(0, Integer.parseInt(redInput.getValue().isEmpty() ? "0" : redInput.getValue())));
            int g = Math.min(255, Math.max(0, Integer.parseInt(greenInput.getValue().isEmpty() ? "0" : greenInput.getValue())));
            int b = Math.min(255, Math.max(0, Integer.parseInt(blueInput.getValue().isEmpty() ? "0" : blueInput.getValue())));
            currentColor = (r << 16) | (g << 8) | b;
        } catch (NumberFormatException e) {
            // Ignore invalid input during rendering
        }

        // Draw the color directly on the preview button area
        if (previewButton != null) {
            int previewX = previewButton.getX();
            int previewY = previewButton.getY();
            int previewWidth = previewButton.getWidth();
            int previewHeight = previewButton.getHeight();

            // Fill the button with the current color
            guiGraphics.method_25294(previewX + 1, previewY + 1, previewX + previewWidth - 1, previewY + previewHeight - 1, 0xFF000000 | currentColor);

            // Draw the hex code on top
            String hexCode = String.format("#%06X", currentColor);
            // Use contrasting color for text
            int textColor = ((currentColor & 0xFF) + ((currentColor >> 8) & 0xFF) + ((currentColor >> 16) & 0xFF)) > 382 ? 0xFF000000 : 0xFFFFFFFF;
            guiGraphics.method_25300(field_22787.field_1772, hexCode, previewX + previewWidth / 2, previewY + previewHeight / 2 - 4, textColor);
        }
    }
}
