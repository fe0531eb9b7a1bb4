/*
 * Builds a client screen that edits a class_9291 value: a dimension id, integer block coordinates
 * and a tracked flag, passed to onSave when saved. The constructor copies these from the current
 * value when it holds a position; otherwise the defaults are overworld, (0, 64, 0) and tracked
 * true. method_25426 puts the values into text boxes that stay as text until save. The copy button
 * overwrites the boxes with the player's block position and world. save parses the boxes, builds
 * the dimension key and position, wraps the position in Optional.of and reports in chat; on bad
 * input the screen stays open.
 */
package net.obrabex.simplegui;

import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9291;

/**
 * Lodestone Tracker editor screen
 */
@Environment(EnvType.CLIENT)
public class LodestoneTrackerEditorGui extends SimpleGuiScreen {
    
    private final Consumer<class_9291> onSave;
    
    private TextBoxWidget dimensionField;
    private TextBoxWidget xField, yField, zField;
    private ButtonWidget trackedButton;
    
    /**
     * Copied from the current value only when it has a position; a current value without a
     * position leaves this true.
     */
    private boolean tracked = true;
    private String currentDimension = "minecraft:overworld";
    private int currentX = 0;
    private int currentY = 64;
    private int currentZ = 0;
    
    public LodestoneTrackerEditorGui(class_437 parent, class_9291 current, Consumer<class_9291> onSave) {
        super("Lodestone Tracker Editor", parent);
        this.onSave = onSave;
        
        if (current != null && current.comp_2402().isPresent()) {
            class_4208 globalPos = current.comp_2402().get();
            // Stored as the full id text, for example "minecraft:the_nether", which save parses
            // back with method_60654.
            this.currentDimension = globalPos.comp_2207().method_29177().toString();
            this.currentX = globalPos.comp_2208().method_10263();
            this.currentY = globalPos.comp_2208().method_10264();
            this.currentZ = globalPos.comp_2208().method_10260();
            this.tracked = current.comp_2403();
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;
        
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lLodestone Tracker Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30, 
            "§7Set lodestone position and dimension", 0xFFAAAAAA, true, false);
        addWidget(instructions);
        
        // Dimension
        LabelWidget dimensionLabel = new LabelWidget("dimension_label", panelX, 60, "Dimension:", 0xFFAAAAAA, false, false);
        addWidget(dimensionLabel);
        dimensionField = new TextBoxWidget("dimension", panelX, 80, panelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        dimensionField.setValue(currentDimension);
        dimensionField.setMaxLength(128);
        dimensionField.setHint("e.g., minecraft:overworld");
        addWidget(dimensionField);
        
        // Position section
        LabelWidget posLabel = new LabelWidget("pos_label", panelX, 110, "Position:", 0xFFAAAAAA, false, false);
        addWidget(posLabel);
        
        // X coordinate
        LabelWidget xLabel = new LabelWidget("x_label", panelX, 135, "X:", 0xFFAAAAAA, false, false);
        addWidget(xLabel);
        xField = new TextBoxWidget("x", panelX + 20, 135, 80, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        xField.setValue(String.valueOf(currentX));
        // Coordinates are limited to 10 typed characters and are parsed only on save, so nothing
        // is checked while typing.
        xField.setMaxLength(10);
        addWidget(xField);
        
        // Y coordinate
        LabelWidget yLabel = new LabelWidget("y_label", panelX + 110, 135, "Y:", 0xFFAAAAAA, false, false);
        addWidget(yLabel);
        yField = new TextBoxWidget("y", panelX + 130, 135, 80, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        yField.setValue(String.valueOf(currentY));
        yField.setMaxLength(10);
        addWidget(yField);
        
        // Z coordinate
        LabelWidget zLabel = new LabelWidget("z_label", panelX + 220, 135, "Z:", 0xFFAAAAAA, false, false);
        addWidget(zLabel);
        zField = new TextBoxWidget("z", panelX + 240, 135, 80, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        zField.setValue(String.valueOf(currentZ));
        zField.setMaxLength(10);
        addWidget(zField);
        
        // Tracked toggle
        LabelWidget trackedLabel = new LabelWidget("tracked_label", panelX, 165, "Tracked:", 0xFFAAAAAA, false, false);
        addWidget(trackedLabel);
        
        trackedButton = new ButtonWidget("tracked", panelX + 70, 165, 100, 20,
            tracked ? "§aYes" : "§cNo",
            tracked ? 0xFF2A6E2A : 0xFF6E2A2A,
            tracked ? 0xFF398F39 : 0xFF8F3939, 0xFFFFFFFF);
        // Flips the flag and the label text; the colours stay as chosen when the button was built.
        trackedButton.setOnPress(() -> {
            tracked = !tracked;
            trackedButton.setText(tracked ? "§aYes" : "§cNo");
        });
        addWidget(trackedButton);
        
        // Info text
        LabelWidget info = new LabelWidget("info", panelX, 195, 
            "§7Dimensions: overworld, the_nether, the_end",
            0xFF808080, false, false);
        addWidget(info);
        
        // Copy current position button
        ButtonWidget copyPosBtn = new ButtonWidget("copy_pos", panelX, 220, 150, 20,
            "Copy Current Position", 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        copyPosBtn.setOnPress(this::copyCurrentPosition);
        addWidget(copyPosBtn);
        
        // Save and Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20, "Save",
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20, "Cancel",
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    /**
     * Replaces all four text boxes with the player's block position from method_24515 and the id
     * of the player's current world, then confirms in chat. If there is no player, nothing
     * changes.
     */
    private void copyCurrentPosition() {
        if (field_22787.field_1724 != null) {
            class_2338 pos = field_22787.field_1724.method_24515();
            xField.setValue(String.valueOf(pos.method_10263()));
            yField.setValue(String.valueOf(pos.method_10264()));
            zField.setValue(String.valueOf(pos.method_10260()));
            
            // Set current dimension
            class_5321<class_1937> dim = field_22787.field_1724.method_37908().method_27983();
            dimensionField.setValue(dim.method_29177().toString());
            
            field_22787.field_1724.method_7353(class_2561.method_43470("§aCopied your current position!"), false);
        }
    }
    
    /**
     * Parses the coordinates before the dimension, so a blank, non-numeric or out-of-range
     * coordinate reports "Invalid coordinates!" first. Other failures, such as a malformed
     * dimension id, fall to the general handler with the exception message. In both cases the
     * screen stays open for correction; only full success calls the callback, sends a chat message
     * and closes.
     */
    private void save() {
        try {
            int x = Integer.parseInt(xField.getValue());
            int y = Integer.parseInt(yField.getValue());
            int z = Integer.parseInt(zField.getValue());
            String dimension = dimensionField.getValue();
            
            // Create registry key
            class_2960 dimLocation = class_2960.method_60654(dimension);
            class_5321<class_1937> dimKey = class_5321.method_29179(class_7924.field_41223, dimLocation);
            
            // Create global position
            class_2338 blockPos = new class_2338(x, y, z);
            class_4208 globalPos = class_4208.method_19443(dimKey, blockPos);
            
            // Create component
            class_9291 tracker = new class_9291(
                Optional.of(globalPos),
                tracked
            );
            
            if (onSave != null) {
                onSave.accept(tracker);
            }
            
            field_22787.field_1724.method_7353(class_2561.method_43470("§aLodestone tracker set!"), false);
            method_25419();
        } catch (NumberFormatException e) {
            // The screen stays open, so the user can correct the fields and press Save again.
            field_22787.field_1724.method_7353(class_2561.method_43470("§cInvalid coordinates!"), false);
        } catch (Exception e) {
            field_22787.field_1724.method_7353(class_2561.method_43470("§cError: " + e.getMessage()), false);
        }
    }
}
