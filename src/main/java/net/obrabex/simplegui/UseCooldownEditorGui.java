/*
 * Edits a single float, the cooldown in seconds, starting from current.comp_3091() or 0.0 when
 * current is null. Save parses the text box. A negative or unparseable value is reported through
 * field_22787.field_1724.method_7353 and the screen stays open. A valid value builds a new
 * class_10130, is passed to onSave and reported the same way, and then method_25419 is called.
 * Cancel calls only method_25419.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_10130;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * GUI for editing UseCooldownComponent (item use cooldown).
 * Allows setting cooldown duration in seconds.
 */
@Environment(EnvType.CLIENT)
public class UseCooldownEditorGui extends SimpleGuiScreen {

    private final Consumer<class_10130> onSave;

    private TextBoxWidget secondsField;

    /**
     * Only seeds the text box; save reads the text box, not this field.
     */
    private float currentSeconds = 0.0f;

    public UseCooldownEditorGui(class_437 parent, class_10130 current, Consumer<class_10130> onSave) {
        super("Use Cooldown Editor", parent);
        this.onSave = onSave;

        // Load current values - comp_3091 returns seconds directly
        if (current != null) {
            currentSeconds = current.comp_3091();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;

        int y = 10;

        // Title
        LabelWidget title = new LabelWidget(
                "title",
                centerX, y,
                "§6§lUse Cooldown Editor",
                0xFFFFFFFF,
                true, true
        );
        addWidget(title);
        y += 20;

        // Instructions
        LabelWidget instructions = new LabelWidget(
                "instructions",
                centerX, y,
                "§7Set the cooldown in seconds",
                0xFFaaaaaa,
                true, false
        );
        addWidget(instructions);
        y += 30;

        // Seconds field
        LabelWidget secondsLabel = new LabelWidget(
                "seconds_label",
                panelX, y,
                "Cooldown (seconds):",
                0xFFaaaaaa,
                false, false
        );
        addWidget(secondsLabel);
        y += 20;

        secondsField = new TextBoxWidget(
                "seconds",
                panelX, y,
                panelWidth, 20,
                0xFF202020,
                0xFF808080,
                0xFFFFFFFF,
                0xFF606060
        );
        // String.valueOf shows the starting value, e.g. 1.5f as "1.5", or "0.0" when current was
        // null.
        secondsField.setValue(String.valueOf(currentSeconds));
        secondsField.setMaxLength(10);
        secondsField.setHint("Enter seconds (e.g., 1.5)");
        addWidget(secondsField);
        y += 30;

        // Conversion info
        LabelWidget info = new LabelWidget(
                "info",
                panelX, y,
                "§7Examples: 1.0 = 1 second, 0.5 = half second",
                0xFF808080,
                false, false
        );
        addWidget(info);
        y += 20;

        LabelWidget ticksLabel = new LabelWidget(
                "ticks_label",
                panelX, y,
                "§7(1 second = 20 ticks)",
                0xFF808080,
                false, false
        );
        addWidget(ticksLabel);

        // Buttons
        int buttonY = this.field_22790 - 35;

        ButtonWidget saveBtn = new ButtonWidget(
                "save",
                centerX - 105, buttonY,
                100, 20,
                "Save",
                0xFF2A6E2A,
                0xFF398F39,
                0xFFFFFFFF
        );
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget(
                "cancel",
                centerX + 5, buttonY,
                100, 20,
                "Cancel",
                0xFF6B6B6B,
                0xFF8A8A8A,
                0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * 0 is accepted, and -0.5 gets the non-negative message. "1.5" builds class_10130(1.5f),
     * passes it on and reports "Use cooldown set to 1.5 seconds". The report and method_25419 come
     * after onSave, so the callback sees the value before the screen is left.
     */
    private void save() {
        try {
            float seconds = Float.parseFloat(secondsField.getValue());

            // Only a negative value is refused. The return keeps the screen open with the text as
            // typed so it can be corrected.
            if (seconds < 0) {
                field_22787.field_1724.method_7353(
                        class_2561.method_43470("§cCooldown must be non-negative!"),
                        false
                );
                return;
            }

            class_10130 cooldown = new class_10130(seconds);

            if (onSave != null) {
                onSave.accept(cooldown);
            }

            field_22787.field_1724.method_7353(
                    class_2561.method_43470("§aUse cooldown set to " + seconds + " seconds"),
                    false
            );

            this.method_25419();
        } catch (NumberFormatException e) {
            field_22787.field_1724.method_7353(
                    class_2561.method_43470("§cInvalid number format!"),
                    false
            );
        }
    }
}
