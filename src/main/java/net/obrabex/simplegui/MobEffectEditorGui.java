/*
 * Builds a form for choosing an effect, its duration, its amplifier and three on/off flags, then
 * hands a new class_1293 built from those values to the onSave callback. The constructor takes a
 * snapshot of the effects in class_7923.field_41174 and copies the flags from the instance being
 * edited. method_25426 lays out labels, a dropdown, two text boxes and three toggle buttons from
 * top to bottom, seeding them from that instance or from defaults. Toggle presses flip the flag
 * fields. The Add button runs saveEffect, which reads the dropdown, the text boxes and those
 * fields, and then calls method_25419.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

// Editor GUI for MobEffectInstance properties.
@Environment(EnvType.CLIENT)
public class MobEffectEditorGui extends SimpleGuiScreen {
    
    /**
     * Receives the built instance when Add is pressed. It may be null, in which case saveEffect
     * builds the instance and drops it.
     */
    private final Consumer<class_1293> onSave;
    /** The instance being edited, or null for a new one. */
    private final class_1293 initial;
    
    /**
     * These widget fields are set only on the first method_25426 call and are read later by
     * saveEffect, so they keep pointing at the widgets that are kept across resizes.
     */
    private DropdownWidget effectDropdown;
    private TextBoxWidget durationInput;
    private TextBoxWidget amplifierInput;
    private ButtonWidget ambientToggle;
    private ButtonWidget visibleToggle;
    private ButtonWidget showIconToggle;
    
    private final List<class_1291> allEffects = new ArrayList<>();
    /**
     * These defaults (not ambient, visible, icon shown) are the values used when initial is null.
     */
    private boolean ambient = false;
    private boolean visible = true;
    private boolean showIcon = true;
    
    public MobEffectEditorGui(class_437 parent, class_1293 initial, Consumer<class_1293> onSave) {
        super("Mob Effect Editor", parent);
        this.onSave = onSave;
        this.initial = initial;
        
        // The registry is copied once here. The dropdown rows and saveEffect both read this
        // snapshot, so the rows always line up with the indices.
        for (class_1291 effect : class_7923.field_41174) {
            allEffects.add(effect);
        }
        
        
        // The three flags come from initial here; the effect, duration and amplifier are set from
        // it when the widgets are built.
        if (initial != null) {
            this.ambient = initial.method_5591();
            this.visible = initial.method_5581();
            this.showIcon = initial.method_5592();
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        // This runs again when the window is resized. The base class has then put back the widgets
        // built the first time, with what was typed and chosen, so none is built again.
        if (getWidget("title") != null) {
            return;
        }
        
        // The layout is a 300-wide column centred on the screen, so a 400-wide screen gives
        // centerX 200 and panelX 50. Each label sits 15 above its control, and the next label is
        // 30 below that control.
        int centerX = this.field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;
        
        // Title
        LabelWidget title = new LabelWidget(
            "title", centerX, 10, "§6§lMob Effect Editor",
            0xFFFFFFFF, true, true
        );
        addWidget(title);
        
        int y = 35;
        
        // Effect Type
        LabelWidget effectLabel = new LabelWidget(
            "effect_label", panelX, y, "§eEffect Type:",
            0xFFFFFFFF, false, false
        );
        addWidget(effectLabel);
        
        y += 15;
        effectDropdown = new DropdownWidget(
            "effect_dropdown", panelX, y, panelWidth, 20
        );
        
        for (class_1291 effect : allEffects) {
            // Row text is the id path with underscores turned into spaces, so a path 'foo_bar'
            // shows as 'foo bar'. The namespace is not shown.
            String name = class_7923.field_41174.method_10221(effect).method_12832().replace("_", " ");
            effectDropdown.addOption(name);
        }
        if (initial != null) {
            // The edited effect's row is found by looking up its comp_349 value in allEffects,
            // which is the same list the rows were built from.
            effectDropdown.setSelectedIndex(allEffects.indexOf(initial.method_5579().comp_349()));
        }
        
        addWidget(effectDropdown);
        
        y += 30;
        
        // Duration
        LabelWidget durationLabel = new LabelWidget(
            "duration_label", panelX, y, "§eDuration (ticks, 20t = 1s):",
            0xFFFFFFFF, false, false
        );
        addWidget(durationLabel);
        
        y += 15;
        durationInput = new TextBoxWidget(
            "duration_input", panelX, y, panelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060
        );
        durationInput.setValue(initial != null ? String.valueOf(initial.method_5584()) : "600"); // 30 seconds default
        // At most 8 characters can be typed, so the largest number is 99999999, which still fits
        // in an int.
        durationInput.setMaxLength(8);
        durationInput.setHint("600 = 30 seconds");
        addWidget(durationInput);
        
        y += 30;
        
        // Amplifier
        LabelWidget amplifierLabel = new LabelWidget(
            "amplifier_label", panelX, y, "§eAmplifier (0 = level 1):",
            0xFFFFFFFF, false, false
        );
        addWidget(amplifierLabel);
        
        y += 15;
        amplifierInput = new TextBoxWidget(
            "amplifier_input", panelX, y, panelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060
        );
        amplifierInput.setValue(initial != null ? String.valueOf(initial.method_5578()) : "0");
        // Three characters allow at most 999 to be typed.
        amplifierInput.setMaxLength(3);
        amplifierInput.setHint("0-255");
        addWidget(amplifierInput);
        
        y += 30;
        
        // Ambient
        LabelWidget ambientLabel = new LabelWidget(
            "ambient_label", panelX, y, "§eAmbient (from beacon):",
            0xFFFFFFFF, false, false
        );
        addWidget(ambientLabel);
        
        y += 15;
        // The colours and text are picked from the flag when the button is built: green tones for
        // enabled, red for disabled.
        ambientToggle = new ButtonWidget(
            "ambient_toggle", panelX, y, 100, 20,
            ambient ? "§aEnabled" : "§cDisabled",
            ambient ? 0xFF2A6E2A : 0xFF6E2A2A,
            ambient ? 0xFF398F39 : 0xFF8F3939,
            0xFFFFFFFF
        );
        // The flag lives in a field rather than in the button, and saveEffect reads the field.
        ambientToggle.setOnPress(() -> {
            ambient = !ambient;
            // A press updates the label text only. The button colours set when it was built are
            // left unchanged.
            ambientToggle.setText(ambient ? "§aEnabled" : "§cDisabled");
        });
        addWidget(ambientToggle);
        
        y += 30;
        
        // Visible
        LabelWidget visibleLabel = new LabelWidget(
            "visible_label", panelX, y, "§eVisible (show particles):",
            0xFFFFFFFF, false, false
        );
        addWidget(visibleLabel);
        
        y += 15;
        visibleToggle = new ButtonWidget(
            "visible_toggle", panelX, y, 100, 20,
            visible ? "§aEnabled" : "§cDisabled",
            visible ? 0xFF2A6E2A : 0xFF6E2A2A,
            visible ? 0xFF398F39 : 0xFF8F3939,
            0xFFFFFFFF
        );
        visibleToggle.setOnPress(() -> {
            visible = !visible;
            visibleToggle.setText(visible ? "§aEnabled" : "§cDisabled");
        });
        addWidget(visibleToggle);
        
        y += 30;
        
        // Show Icon
        LabelWidget showIconLabel = new LabelWidget(
            "show_icon_label", panelX, y, "§eShow Icon:",
            0xFFFFFFFF, false, false
        );
        addWidget(showIconLabel);
        
        y += 15;
        showIconToggle = new ButtonWidget(
            "show_icon_toggle", panelX, y, 100, 20,
            showIcon ? "§aEnabled" : "§cDisabled",
            showIcon ? 0xFF2A6E2A : 0xFF6E2A2A,
            showIcon ? 0xFF398F39 : 0xFF8F3939,
            0xFFFFFFFF
        );
        showIconToggle.setOnPress(() -> {
            showIcon = !showIcon;
            showIconToggle.setText(showIcon ? "§aEnabled" : "§cDisabled");
        });
        addWidget(showIconToggle);
        
        // Save button
        ButtonWidget saveBtn = new ButtonWidget(
            "save", centerX - 105, this.field_22790 - 35, 100, 20,
            "Add",
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF
        );
        // saveEffect runs first and then method_25419. Cancel does only method_25419, so it never
        // calls onSave.
        saveBtn.setOnPress(() -> {
            saveEffect();
            this.method_25419();
        });
        addWidget(saveBtn);
        
        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget(
            "cancel", centerX + 5, this.field_22790 - 35, 100, 20,
            "Cancel",
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void saveEffect() {
        // An index below 0 or past the end of the snapshot skips both the build and the callback.
        int effectIdx = effectDropdown.getSelectedIndex();
        if (effectIdx >= 0 && effectIdx < allEffects.size()) {
            class_1291 effect = allEffects.get(effectIdx);
            
            // Text that is not a whole number, such as '12a' or an empty box, falls back to 600
            // ticks. The amplifier below falls back to 0 in the same way.
            int duration = 600;
            try {
                duration = Integer.parseInt(durationInput.getValue());
            } catch (NumberFormatException e) {}
            
            int amplifier = 0;
            try {
                amplifier = Integer.parseInt(amplifierInput.getValue());
            } catch (NumberFormatException e) {}
            
            // method_47983 turns the effect taken from the snapshot into the class_6880 holder
            // that the class_1293 constructor takes here.
            class_6880<class_1291> effectHolder = class_7923.field_41174.method_47983(effect);
            
            // The three flags come from the fields that the toggles flip, not from initial, so
            // toggling before Add is what changes them.
            class_1293 instance = new class_1293(
                effectHolder, duration, amplifier,
                ambient,
                visible,
                showIcon
            );
            
            if (onSave != null) {
                onSave.accept(instance);
            }
        }
    }
}
