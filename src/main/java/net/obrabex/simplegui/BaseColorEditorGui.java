/*
 * Client-side screen that picks one class_1767 value from a dropdown and passes it to onSave.
 * Options are added in class_1767.values() order. Each one is prefixed with the § code from
 * getColorCode and given the matching item from getDyeItem as an overlay. This keeps option index
 * equal to the constant's ordinal. That equality lets `initial` preselect by ordinal and lets
 * saveColor map the chosen index straight back through values(). Apply calls saveColor and then
 * closes, and Cancel only closes.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_437;

/**
 * GUI for editing the base color of dyeable items like maps, banners, shields, etc.
 */
@Environment(EnvType.CLIENT)
public class BaseColorEditorGui extends SimpleGuiScreen {
    
    private final Consumer<class_1767> onSave;
    private DropdownWidget colorDropdown;
    /**
     * When this is null, no preselection is made and the dropdown keeps its own default selection.
     */
    private final class_1767 initial;
    
    public BaseColorEditorGui(class_437 parent, class_1767 initial, Consumer<class_1767> onSave) {
        super("Base Color Selector", parent);
        this.onSave = onSave;
        this.initial = initial;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = field_22789 / 2;
        int panelWidth = 280;
        int panelX = centerX - panelWidth / 2;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lBase Color", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, 35, 
            "§7For maps, banners, and shields", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);
        
        LabelWidget colorLabel = new LabelWidget("color_label", panelX, 60, "§eDye Color:", 0xFFFFFFFF, false, false);
        addWidget(colorLabel);
        
        // Color dropdown
        colorDropdown = new DropdownWidget("color_dropdown", panelX, 75, panelWidth, 20);
        // The counter tracks the position of the option just added, so each overlay attaches to
        // its own option.
        int index = 0;
        for (class_1767 color : class_1767.values()) {
            String colorCode = getColorCode(color);
            // The § code comes first, so it colors the label text that follows it.
            colorDropdown.addOption(colorCode + color.method_7792());
            
            // Add dye item overlay
            class_1792 dyeItem = getDyeItem(color);
            if (dyeItem != null) {
                colorDropdown.setItemOverlay(index, new class_1799(dyeItem));
            }
            index++;
        }
        if (initial != null) {
            // Using the ordinal works only because options were added in values() order just
            // above.
            colorDropdown.setSelectedIndex(initial.ordinal());
        }
        addWidget(colorDropdown);
        
        // Save and Cancel
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20, 
                               "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            saveColor();
            method_25419();
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20, 
                                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private String getColorCode(class_1767 color) {
        // Every constant has a case, so there is no default branch. Several pairs share a code
        // (§d, §7 and §6 each appear twice), so those options differ only by their name.
        return switch (color) {
            case field_7952 -> "§f"; // White
            case field_7946 -> "§6"; // Orange
            case field_7958 -> "§d"; // Magenta
            case field_7951 -> "§b"; // Light Blue
            case field_7947 -> "§e"; // Yellow
            case field_7961 -> "§a"; // Lime
            case field_7954 -> "§d"; // Pink
            case field_7944 -> "§7"; // Gray
            case field_7967 -> "§7"; // Light Gray
            case field_7955 -> "§3"; // Cyan
            case field_7945 -> "§5"; // Purple
            case field_7966 -> "§9"; // Blue
            case field_7957 -> "§6"; // Brown
            case field_7942 -> "§2"; // Green
            case field_7964 -> "§c"; // Red
            case field_7963 -> "§0"; // Black
        };
    }
    
    private class_1792 getDyeItem(class_1767 color) {
        // Each constant maps to its own item, which the dropdown shows beside the option.
        return switch (color) {
            case field_7952 -> class_1802.field_8446;
            case field_7946 -> class_1802.field_8492;
            case field_7958 -> class_1802.field_8669;
            case field_7951 -> class_1802.field_8273;
            case field_7947 -> class_1802.field_8192;
            case field_7961 -> class_1802.field_8131;
            case field_7954 -> class_1802.field_8330;
            case field_7944 -> class_1802.field_8298;
            case field_7967 -> class_1802.field_8851;
            case field_7955 -> class_1802.field_8632;
            case field_7945 -> class_1802.field_8296;
            case field_7966 -> class_1802.field_8345;
            case field_7957 -> class_1802.field_8099;
            case field_7942 -> class_1802.field_8408;
            case field_7964 -> class_1802.field_8264;
            case field_7963 -> class_1802.field_8226;
        };
    }
    
    private void saveColor() {
        int idx = colorDropdown.getSelectedIndex();
        // An out-of-range or negative index saves nothing, but Apply still closes the screen.
        if (idx >= 0 && idx < class_1767.values().length) {
            // Indexing values() with the dropdown index reverses the ordinal mapping used when the
            // options were built.
            class_1767 color = class_1767.values()[idx];
            if (onSave != null) {
                onSave.accept(color);
            }
        }
    }
}
