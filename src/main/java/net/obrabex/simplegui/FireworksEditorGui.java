/*
 * Edits a whole fireworks value: the flight duration and an ordered list of explosions, each
 * edited in a child FireworkExplosionEditorGui. The list is a local copy filled from initial. The
 * child's callback adds or replaces an element and refreshes the list widget before the child
 * closes and this screen is shown again. Apply reads the duration box, clamps it, builds a new
 * class_9284 from the duration and the list, and passes it to onSave; Cancel leaves the caller's
 * data unchanged.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_437;
import net.minecraft.class_9283;
import net.minecraft.class_9284;

/**
 * GUI for editing complete Fireworks component.
 * <p>
 * Features:
 * - Shows list of explosions
 * - Add/edit/remove explosions
 * - Set flight duration (1-3)
 * - Save to fireworks component
 */
@Environment(EnvType.CLIENT)
public class FireworksEditorGui extends SimpleGuiScreen {

    private final Consumer<class_9284> onSave;

    private TextBoxWidget flightDurationInput;
    private ScrollMenuWidget explosionList;

    /**
     * Explosions in display order. Row i of explosionList shows element i, which Edit and Remove
     * rely on.
     */
    private final List<class_9283> explosions = new ArrayList<>();
    /**
     * Only seeds the text box; saveFireworks reads the box, not this field.
     */
    private int flightDuration = 1;

    public FireworksEditorGui(class_437 parent, class_9284 initial, Consumer<class_9284> onSave) {
        super("Fireworks Editor", parent);
        this.onSave = onSave;

        // With no initial value, the editor starts at duration 1 with no explosions.
        if (initial != null) {
            flightDuration = initial.comp_2391();
            explosions.addAll(initial.comp_2392());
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

        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lFireworks Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Flight duration
        LabelWidget durationLabel = new LabelWidget("duration_label", panelX, 35, "§eFlight Duration:", 0xFFFFFFFF, false, false);
        addWidget(durationLabel);

        flightDurationInput = new TextBoxWidget("duration_input", panelX, 50, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        flightDurationInput.setValue(String.valueOf(flightDuration));
        flightDurationInput.setMaxLength(2);
        flightDurationInput.setHint("1-3");
        addWidget(flightDurationInput);

        // Explosions list
        LabelWidget explosionsLabel = new LabelWidget("explosions_label", panelX, 80, "§eExplosions:", 0xFFFFFFFF, false, false);
        addWidget(explosionsLabel);

        explosionList = new ScrollMenuWidget("explosion_list", panelX, 95, panelWidth, 120,
                0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        explosionList.setItemHeight(20);
        updateExplosionList();
        addWidget(explosionList);

        // Add explosion button
        ButtonWidget addBtn = new ButtonWidget("add_explosion", panelX, 225, 110, 20,
                "Add", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            if (field_22787 != null) {
                // Passing this as the parent lets the child return here. The lambda runs only if
                // the child saves, and it appends the new explosion at the end.
                field_22787.method_1507(new FireworkExplosionEditorGui(this, null, explosion -> {
                    explosions.add(explosion);
                    updateExplosionList();
                }));
            }
        });
        addWidget(addBtn);

        // Edit explosion button
        ButtonWidget editBtn = new ButtonWidget("edit_explosion", panelX + 120, 225, 110, 20,
                "Edit", 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        editBtn.setOnPress(() -> {
            int selected = explosionList.getSelectedIndex();
            // selected is captured by the callback, so the replacement goes into the same slot
            // that was opened for editing.
            if (selected >= 0 && selected < explosions.size() && field_22787 != null) {
                class_9283 explosion = explosions.get(selected);
                field_22787.method_1507(new FireworkExplosionEditorGui(this, explosion, newExplosion -> {
                    explosions.set(selected, newExplosion);
                    updateExplosionList();
                }));
            }
        });
        addWidget(editBtn);

        // Remove explosion button
        ButtonWidget removeBtn = new ButtonWidget("remove_explosion", panelX + 240, 225, 110, 20,
                "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(() -> {
            int selected = explosionList.getSelectedIndex();
            if (selected >= 0 && selected < explosions.size()) {
                explosions.remove(selected);
                updateExplosionList();
            }
        });
        addWidget(removeBtn);

        // Save/Cancel
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
                "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            saveFireworks();
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void updateExplosionList() {
        explosionList.clearItems();
        for (int i = 0; i < explosions.size(); i++) {
            class_9283 explosion = explosions.get(i);
            // Each row reads Explosion n, starting at 1, then the shape's toString and the count
            // of main colours only. For example, the second explosion with three colours shows
            // Explosion 2 followed by its shape and 3 colors.
            String shape = explosion.comp_2386().toString();
            String colors = explosion.comp_2387().size() + " colors";
            explosionList.addItem("Explosion " + (i + 1) + ": " + shape + ", " + colors);
        }
    }

    private void saveFireworks() {
        // The duration falls back to 1 when the text does not parse and is otherwise clamped to
        // 1..3: 0 gives 1, 5 gives 3, and 2 stays 2.
        int duration = 1;
        try {
            duration = Integer.parseInt(flightDurationInput.getValue());
            duration = Math.max(1, Math.min(3, duration));
        } catch (NumberFormatException e) {
            // Keep default
        }

        // Built from the clamped duration and the current list, in display order.
        class_9284 fireworks = new class_9284(duration, explosions);

        if (onSave != null) {
            onSave.accept(fireworks);
        }
    }
}
