/*
 * Edits one firework explosion: its shape, main colours, fade colours and the trail and twinkle
 * flags, starting from an optional initial value. The constructor copies the two flags from
 * initial. method_25426 prefills the dropdown and text boxes from initial, and the toggle buttons
 * flip the flags in place. Save parses both text boxes, builds a new class_9283 and passes it to
 * onSave before closing. Cancel closes without calling onSave, so the caller's data is left as it
 * was.
 */
package net.obrabex.simplegui;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_437;
import net.minecraft.class_9283;

@Environment(EnvType.CLIENT)
public class FireworkExplosionEditorGui extends SimpleGuiScreen {

    private final Consumer<class_9283> onSave;
    private final class_9283 initial;

    private DropdownWidget shapeDropdown;
    private TextBoxWidget colorsInput;
    private TextBoxWidget fadeColorsInput;
    private ButtonWidget trailToggle;
    private ButtonWidget twinkleToggle;

    /**
     * Live flag values that the toggles show and saveExplosion uses. Both stay false when there is
     * no initial explosion.
     */
    private boolean hasTrail = false;
    private boolean hasTwinkle = false;

    public FireworkExplosionEditorGui(class_437 parent, class_9283 initial,
                                       Consumer<class_9283> onSave) {
        super("Firework Explosion Editor", parent);
        this.initial = initial;
        this.onSave = onSave;

        if (initial != null) {
            hasTrail = initial.comp_2389();
            hasTwinkle = initial.comp_2390();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lFirework Explosion Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Shape
        LabelWidget shapeLabel = new LabelWidget("shape_label", panelX, 35, "§eShape:", 0xFFFFFFFF, false, false);
        addWidget(shapeLabel);

        // Option positions double as shape ordinals. setSelectedIndex takes the initial shape's
        // ordinal(), and saveExplosion indexes values() with the selection, so these five options
        // must stay in the enum's declaration order.
        shapeDropdown = new DropdownWidget("shape_dropdown", panelX, 50, panelWidth, 20);
        shapeDropdown.addOption("small_ball");
        shapeDropdown.addOption("large_ball");
        shapeDropdown.addOption("star");
        shapeDropdown.addOption("creeper");
        shapeDropdown.addOption("burst");
        if (initial != null) {
            shapeDropdown.setSelectedIndex(initial.comp_2386().ordinal());
        }
        addWidget(shapeDropdown);

        // Colors
        LabelWidget colorsLabel = new LabelWidget("colors_label", panelX, 80, "§eColors (comma-separated RGB hex, e.g., FF0000,00FF00):", 0xFFFFFFFF, false, false);
        addWidget(colorsLabel);

        colorsInput = new TextBoxWidget("colors_input", panelX, 95, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // Each colour is written as at least six upper-case hex digits, joined by commas. For
        // example, 16711680 and 65280 become FF0000,00FF00, the same format parseColors reads
        // back.
        if (initial != null && !initial.comp_2387().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int color : initial.comp_2387()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(String.format("%06X", color));
            }
            colorsInput.setValue(sb.toString());
        }
        colorsInput.setMaxLength(128);
        colorsInput.setHint("FF0000,00FF00,0000FF");
        addWidget(colorsInput);

        // Fade colors
        LabelWidget fadeColorsLabel = new LabelWidget("fade_colors_label", panelX, 125, "§eFade Colors (comma-separated RGB hex):", 0xFFFFFFFF, false, false);
        addWidget(fadeColorsLabel);

        fadeColorsInput = new TextBoxWidget("fade_colors_input", panelX, 140, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        if (initial != null && !initial.comp_2388().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int color : initial.comp_2388()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(String.format("%06X", color));
            }
            fadeColorsInput.setValue(sb.toString());
        }
        fadeColorsInput.setMaxLength(128);
        fadeColorsInput.setHint("Leave empty for no fade");
        addWidget(fadeColorsInput);

        // Has trail
        LabelWidget trailLabel = new LabelWidget("trail_label", panelX, 170, "§eHas Trail:", 0xFFFFFFFF, false, false);
        addWidget(trailLabel);

        trailToggle = new ButtonWidget("trail_toggle", panelX, 185, 120, 20,
                hasTrail ? "§aYes" : "§cNo",
                hasTrail ? 0xFF2A6E2A : 0xFF6E2A2A,
                hasTrail ? 0xFF398F39 : 0xFF8F3939,
                0xFFFFFFFF);
        // A press changes only the label text; the button colours set at construction keep
        // reflecting the starting state.
        trailToggle.setOnPress(() -> {
            hasTrail = !hasTrail;
            trailToggle.setText(hasTrail ? "§aYes" : "§cNo");
        });
        addWidget(trailToggle);

        // Has twinkle
        LabelWidget twinkleLabel = new LabelWidget("twinkle_label", panelX, 215, "§eHas Twinkle:", 0xFFFFFFFF, false, false);
        addWidget(twinkleLabel);

        twinkleToggle = new ButtonWidget("twinkle_toggle", panelX, 230, 120, 20,
                hasTwinkle ? "§aYes" : "§cNo",
                hasTwinkle ? 0xFF2A6E2A : 0xFF6E2A2A,
                hasTwinkle ? 0xFF398F39 : 0xFF8F3939,
                0xFFFFFFFF);
        twinkleToggle.setOnPress(() -> {
            hasTwinkle = !hasTwinkle;
            twinkleToggle.setText(hasTwinkle ? "§aYes" : "§cNo");
        });
        addWidget(twinkleToggle);

        // Save/Cancel
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
                "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            saveExplosion();
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void saveExplosion() {
        // The selected index is used directly as the ordinal, so it must be a valid index into
        // values().
        class_9283.class_1782 shape = class_9283.class_1782.values()[shapeDropdown.getSelectedIndex()];

        IntList colors = parseColors(colorsInput.getValue());
        IntList fadeColors = parseColors(fadeColorsInput.getValue());

        // Both colour lists come straight from the text boxes, so an empty box gives an empty
        // list.
        class_9283 explosion = new class_9283(shape, colors, fadeColors, hasTrail, hasTwinkle);

        if (onSave != null) {
            onSave.accept(explosion);
        }
    }

    /**
     * Splits on commas, trims each piece and parses it as base 16, silently dropping pieces that
     * fail, such as an empty piece or zz. For example, FF0000, zz ,00ff00 gives 0xFF0000 and
     * 0x00FF00. A value above 7FFFFFFF does not fit an int and is dropped as well, and blank or
     * null input returns an empty list.
     */
    private IntList parseColors(String input) {
        IntList list = new IntArrayList();
        if (input == null || input.trim().isEmpty()) {
            return list;
        }

        String[] parts = input.split(",");
        for (String part : parts) {
            try {
                String hex = part.trim();
                int color = Integer.parseInt(hex, 16);
                list.add(color);
            } catch (NumberFormatException e) {
                // Invalid hex
            }
        }
        return list;
    }
}
