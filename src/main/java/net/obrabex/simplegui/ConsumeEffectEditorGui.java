package net.obrabex.simplegui;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.minecraft.class_10132;
import net.minecraft.class_10133;
import net.minecraft.class_10134;
import net.minecraft.class_10136;
import net.minecraft.class_10137;
import net.minecraft.class_10138;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

/**
 * Consume Effect Editor GUI
 * Create an individual consume effect (apply effects, clear effects, teleport, sound)
 */
@Environment(EnvType.CLIENT)
public class ConsumeEffectEditorGui extends SimpleGuiScreen {
    /**
     * Receives each created effect. If it is null, effects are still built but not delivered.
     */
    private final Consumer<class_10134> onSave;

    private DropdownWidget effectTypeDropdown;

    public ConsumeEffectEditorGui(class_437 parent, class_10134 initial, Consumer<class_10134> onSave) {
        super("Consume Effect Editor", parent);
        this.onSave = onSave;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This runs again on returning from a child editor. The base class has then put back the
        // widgets built the first time, with what was typed and chosen, so none is built again.
        if (getWidget("title") != null) {
            return;
        }

        int centerX = field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10,
            "§6§lConsume Effect Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Effect Type
        LabelWidget typeLabel = new LabelWidget("type_label", panelX, 40,
            "§eEffect Type:", 0xFFFFFFFF, false, false);
        addWidget(typeLabel);

        effectTypeDropdown = new DropdownWidget("effect_type", panelX, 55, panelWidth, 20);
        effectTypeDropdown.addOption("Apply Effects (mob effects)");
        effectTypeDropdown.addOption("Remove Effects");
        effectTypeDropdown.addOption("Clear All Effects");
        effectTypeDropdown.addOption("Teleport Randomly");
        effectTypeDropdown.addOption("Play Sound");
        addWidget(effectTypeDropdown);

        // Info text
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, 90,
            "§7Apply Effects: Opens mob effect editor", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);

        LabelWidget info2Label = new LabelWidget("info2_label", panelX, 105,
            "§7Remove Effects: Removes specific effects", 0xFFAAAAAA, false, false);
        addWidget(info2Label);

        LabelWidget info3Label = new LabelWidget("info3_label", panelX, 120,
            "§7Clear All: Removes all effects", 0xFFAAAAAA, false, false);
        addWidget(info3Label);

        LabelWidget info4Label = new LabelWidget("info4_label", panelX, 135,
            "§7Teleport: Random chorus fruit teleport", 0xFFAAAAAA, false, false);
        addWidget(info4Label);

        LabelWidget info5Label = new LabelWidget("info5_label", panelX, 150,
            "§7Play Sound: Play a sound on consume", 0xFFAAAAAA, false, false);
        addWidget(info5Label);

        // Create button
        ButtonWidget createBtn = new ButtonWidget("create", centerX - 105, field_22790 - 35, 100, 20,
            "Create", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        createBtn.setOnPress(() -> createEffect());
        addWidget(createBtn);

        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
            "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void createEffect() {
        int typeIdx = effectTypeDropdown.getSelectedIndex();
        // The default branch comes first, but it matches index 0 and any other unlisted value,
        // including a negative index.
        class_10134 effect = switch (typeIdx) {
            default -> {
                // Apply effects: the mob effect editor delivers the effect through its own callback
                if (field_22787 != null) {
                    // This screen becomes the parent of the mob effect editor. The mob effect
                    // callback sends its result straight to onSave.
                    field_22787.method_1507(new MobEffectEditorGui(this, null, mobEffect -> {
                        // After creating the mob effect, wrap it in ApplyEffectsConsumeEffect
                        class_10132 applyEffect = new class_10132(List.of(mobEffect), 1.0f);
                        if (onSave != null) {
                            onSave.accept(applyEffect);
                        }
                    }));
                }
                // Yields null so that the code below neither delivers nor closes, because delivery
                // happens in the callback above.
                yield null;
            }
            case 1 -> { // Remove effects: the effect picked in the mob effect editor
                if (field_22787 != null) {
                    field_22787.method_1507(new MobEffectEditorGui(this, null, mobEffect -> {
                        // Only the picked effect's type is kept; its duration and amplifier do not
                        // matter to a removal.
                        class_10137 removeEffect = new class_10137(class_6885.method_40242(List.of(mobEffect.method_5579())));
                        if (onSave != null) {
                            onSave.accept(removeEffect);
                        }
                    }));
                }
                yield null;
            }
            case 2 -> new class_10133(); // Clear all effects
            case 3 -> new class_10138(16.0f); // Teleport randomly, over a chorus fruit's 16-block diameter
            case 4 -> { // Play sound
                class_3414 soundEvent = class_3414.method_47908(class_2960.method_60656("entity.player.burp"));
                yield new class_10136(class_6880.method_40223(soundEvent));
            }
        };

        // Only a non-null effect is delivered and closes the screen. The default and remove paths
        // leave this screen open for the child screen to return to.
        if (effect != null) {
            if (onSave != null) {
                onSave.accept(effect);
            }
            method_25419();
        }
    }
}
