/*
 * Edits the list of stew effect entries in a class_9298 value and, when Apply is pressed, passes a
 * new value built from that list to onSave. The constructor copies the initial entries into
 * entries. method_25426 builds the widgets only on the first init, so the list survives a trip to
 * a StewEffectEditorGui child. Each new entry comes back through the child's callback, which
 * appends it and redraws effectList before the child closes. Remove and Clear All change entries
 * the same way, and Cancel closes without calling onSave.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.minecraft.class_1291;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_9298;

/**
 * GUI for editing suspicious stew effects
 */
@Environment(EnvType.CLIENT)
public class SuspiciousStewEditorGui extends SimpleGuiScreen {
    private final Consumer<class_9298> onSave;
    private ScrollMenuWidget effectList;

    /**
     * Working list; row i of effectList shows entries.get(i), which the Remove button relies on.
     */
    private final List<class_9298.class_8751> entries = new ArrayList<>();

    public SuspiciousStewEditorGui(class_437 parent, class_9298 initial, Consumer<class_9298> onSave) {
        super("Suspicious Stew Effects", parent);
        this.onSave = onSave;

        // A null initial starts the list empty.
        if (initial != null) {
            entries.addAll(initial.comp_2416());
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This runs again on returning from a child editor. The base class has then put back the
        // widgets built the first time, with what was typed and chosen, so none is built again.
        if (getWidget("title") != null) {
            return;
        }

        int centerX = this.field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lSuspicious Stew Effects", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Info label
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, 35, "§7Effects for suspicious stew consumption", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);

        // Effects list label
        LabelWidget listLabel = new LabelWidget("list_label", panelX, 55, "§eStew Effects:", 0xFFFFFFFF, false, false);
        addWidget(listLabel);

        // Effect list
        effectList = new ScrollMenuWidget("effect_list", panelX, 70, panelWidth, 150, 0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        effectList.setItemHeight(20);
        updateEffectList();
        addWidget(effectList);

        // Control buttons
        ButtonWidget addBtn = new ButtonWidget("add_effect", panelX, 230, 110, 20, "Add Effect", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            if (field_22787 != null) {
                // The child calls this callback and then returns to this screen. Because re-init
                // skips the rebuild, effectList is the same widget the callback just refreshed.
                field_22787.method_1507(new StewEffectEditorGui(this, null, entry -> {
                    entries.add(entry);
                    updateEffectList();
                }));
            }
        });
        addWidget(addBtn);

        ButtonWidget removeBtn = new ButtonWidget("remove_effect", panelX + 120, 230, 110, 20, "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(() -> {
            int selected = effectList.getSelectedIndex();
            // Ignores a negative index and one past the end of entries.
            if (selected >= 0 && selected < entries.size()) {
                entries.remove(selected);
                updateEffectList();
            }
        });
        addWidget(removeBtn);

        ButtonWidget clearBtn = new ButtonWidget("clear_effects", panelX + 240, 230, 110, 20, "Clear All", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        clearBtn.setOnPress(() -> {
            entries.clear();
            updateEffectList();
        });
        addWidget(clearBtn);

        // Save and Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20, "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            // Builds the value and hands it over first, then returns to the parent.
            saveStewEffects();
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20, "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void updateEffectList() {
        effectList.clearItems();
        for (class_9298.class_8751 entry : entries) {
            Optional<class_5321<class_1291>> key = entry.comp_1838().method_40230();
            String name = key.isPresent() ? key.get().method_29177().method_12832() : "unknown";
            // Row text is the effect name followed by comp_1839() in ticks, such as "speed
            // (160t)"; a holder without a key shows "unknown".
            effectList.addItem(name + " (" + entry.comp_1839() + "t)");
        }
    }

    private void saveStewEffects() {
        // An empty list is passed on as is, giving a value with no entries.
        class_9298 effects = new class_9298(entries);

        if (onSave != null) {
            onSave.accept(effects);
        }
    }
}
