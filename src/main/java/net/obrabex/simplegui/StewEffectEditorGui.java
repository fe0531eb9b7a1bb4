/*
 * Lets the user pick one effect and a duration in ticks, then hands a class_9298.class_8751 built
 * from them to onSave. The constructor fills allEffects from the effect registry, method_25426
 * lists them in the dropdown in that same order, and saveEffect maps the selected index straight
 * back into allEffects. The Add button runs saveEffect and then closes, so the callback runs
 * before the parent screen returns; Cancel closes without calling it.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1291;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9298;

/**
 * GUI for editing a single stew effect
 */
@Environment(EnvType.CLIENT)
public class StewEffectEditorGui extends SimpleGuiScreen {
    private final Consumer<class_9298.class_8751> onSave;
    private DropdownWidget effectDropdown;
    private TextBoxWidget durationInput;

    /**
     * Dropdown option i is allEffects.get(i); both follow the same list order, so no offset is
     * needed.
     */
    private final List<class_6880<class_1291>> allEffects = new ArrayList<>();

    public StewEffectEditorGui(class_437 parent, class_9298.class_8751 initial, Consumer<class_9298.class_8751> onSave) {
        super("Stew Effect Editor", parent);
        this.onSave = onSave;

        // Load all effects
        for (class_1291 effect : class_7923.field_41174) {
            allEffects.add(class_7923.field_41174.method_47983(effect));
        }
    }

    @Override
    protected void method_25426() {
        // There is no early return here, so each init builds fresh widgets; addWidget replaces the
        // earlier ones by id, and the duration box goes back to 100.
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lStew Effect", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Effect selection
        LabelWidget effectLabel = new LabelWidget("effect_label", panelX, 40, "§eEffect Type:", 0xFFFFFFFF, false, false);
        addWidget(effectLabel);

        effectDropdown = new DropdownWidget("effect_dropdown", panelX, 55, panelWidth, 20);
        for (class_6880<class_1291> effect : allEffects) {
            Optional<class_5321<class_1291>> key = effect.method_40230();
            // Underscores become spaces, so "night_vision" shows as "night vision"; a holder
            // without a key shows "unknown".
            String name = key.isPresent() ? key.get().method_29177().method_12832().replace("_", " ") : "unknown";
            effectDropdown.addOption(name);
        }
        addWidget(effectDropdown);

        // Duration input
        LabelWidget durationLabel = new LabelWidget("duration_label", panelX, 90, "§eDuration (ticks, 20t = 1s):", 0xFFFFFFFF, false, false);
        addWidget(durationLabel);

        durationInput = new TextBoxWidget("duration_input", panelX, 105, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        durationInput.setValue("100");
        // Six characters cap a typed duration at 999999 ticks.
        durationInput.setMaxLength(6);
        durationInput.setHint("100 = 5 seconds");
        addWidget(durationInput);

        // Info label
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, 140, "§7Suspicious stew effects are brief", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);

        // Save and Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20, "Add", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            saveEffect();
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20, "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void saveEffect() {
        int effectIdx = effectDropdown.getSelectedIndex();
        // Without a valid selection nothing is passed to onSave, yet the Add button still closes
        // the screen.
        if (effectIdx < 0 || effectIdx >= allEffects.size()) {
            return;
        }

        class_6880<class_1291> effect = allEffects.get(effectIdx);
        int duration = 100;
        try {
            // The text is not trimmed: empty text or text with spaces fails to parse and falls
            // back to 100 ticks.
            duration = Integer.parseInt(durationInput.getValue());
        } catch (NumberFormatException e) {
            // Use default
        }

        class_9298.class_8751 entry = new class_9298.class_8751(effect, duration);

        if (onSave != null) {
            onSave.accept(entry);
        }
    }
}
