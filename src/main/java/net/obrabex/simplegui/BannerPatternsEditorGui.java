/*
 * Client-side screen that builds an ordered list of banner layers, each a pattern holder paired
 * with a dye color, and hands it back through onSave. Pattern choices come from the registry
 * reached through field_22787.field_1687. They are reloaded into two parallel lists on every
 * method_25426, so dropdown index i picks patterns.get(i), and color index i picks colors[i]. Each
 * layer button changes `layers` and then calls refreshLayerList to rebuild the numbered rows and
 * the count label. Every frame, method_25394 draws a scaled preview of bannerStack with the
 * current layers applied. Save wraps `layers` in a class_9307, passes it to onSave, messages the
 * player if one exists, and closes.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2582;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9307;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class BannerPatternsEditorGui extends SimpleGuiScreen {
    
    private final Consumer<class_9307> onSave;
    private final class_1799 bannerStack;
    /**
     * The list order is the order shown in the rows and the order passed to class_9307, both in
     * the preview and on save.
     */
    private final List<class_9307.class_9308> layers = new ArrayList<>();
    private ScrollMenuWidget layerList;
    private SearchableDropdownWidget patternDropdown;
    private SearchableDropdownWidget colorDropdown;
    
    /**
     * patternNames and patterns are parallel: position i in one matches position i in the other,
     * which lets addLayer map a dropdown index straight to a holder.
     */
    private final List<String> patternNames = new ArrayList<>();
    private final List<class_6880<class_2582>> patterns = new ArrayList<>();
    /**
     * The color dropdown options are added in this array's order, so its selected index indexes
     * this array directly.
     */
    private final class_1767[] colors = class_1767.values();
    
    public BannerPatternsEditorGui(class_437 parent, class_1799 bannerStack, class_9307 current, Consumer<class_9307> onSave) {
        super("Banner Patterns Editor", parent);
        this.onSave = onSave;
        // A copy is taken here, and render copies it again each frame. Setting the layer component
        // on the preview therefore never touches the caller's stack or this field.
        this.bannerStack = bannerStack.method_7972();
        
        // A null `current` starts the editor with no layers.
        if (current != null) {
            layers.addAll(current.comp_2428());
        }
    }
    
    private void loadPatterns() {
        // Screen init can run more than once, so start from empty lists
        patternNames.clear();
        patterns.clear();
        
        // Returning here leaves both lists empty. The pattern dropdown then gets no options, and
        // addLayer's range check rejects any selection.
        if (field_22787 == null || field_22787.field_1687 == null) {
            return;
        }
        
        class_2378<class_2582> registry = field_22787.field_1687.method_30349()
            .method_46759(class_7924.field_41252)
            .orElse(null);

        if (registry != null) {
            // The name and the holder are added in the same iteration, which keeps the two lists
            // aligned index for index.
            for (Map.Entry<class_5321<class_2582>, class_2582> entry : registry.method_29722()) {
                patternNames.add(entry.getKey().method_29177().toString());
                patterns.add(registry.method_47983(entry.getValue()));
            }
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        loadPatterns();
        
        int centerX = field_22789 / 2;
        int panelWidth = 320;
        int panelX = centerX - panelWidth / 2;
        int previewWidth = 120;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lBanner Patterns Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30, 
            "§7Add patterns to customize your banner", 0xFFAAAAAA, true, false);
        addWidget(instructions);
        
        // Add layer section
        LabelWidget patternLabel = new LabelWidget("pattern_label", panelX, 60, "Pattern:", 0xFFAAAAAA, false, false);
        addWidget(patternLabel);
        
        // Pattern dropdown
        patternDropdown = new SearchableDropdownWidget("pattern", panelX, 80, 200, 20);
        for (String name : patternNames) {
            patternDropdown.addOption(name);
        }
        // A selection is set only when options exist. The color dropdown below always has every
        // class_1767 value, so index 0 is always valid there.
        if (!patternNames.isEmpty()) {
            patternDropdown.setSelectedIndex(0);
        }
        addWidget(patternDropdown);
        
        // Color selection
        LabelWidget colorLabel = new LabelWidget("color_label", panelX, 110, "Color:", 0xFFAAAAAA, false, false);
        addWidget(colorLabel);
        
        // Color dropdown
        colorDropdown = new SearchableDropdownWidget("color", panelX, 130, 200, 20);
        for (class_1767 color : colors) {
            colorDropdown.addOption(color.method_7792());
        }
        colorDropdown.setSelectedIndex(0);
        addWidget(colorDropdown);
        
        // Add button
        ButtonWidget addBtn = new ButtonWidget("add", panelX + 210, 105, 80, 20, 
                              "Add Layer", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(this::addLayer);
        addWidget(addBtn);
        
        // Layer list
        LabelWidget layersLabel = new LabelWidget("layers_label", panelX, 165, "§eLayers (" + layers.size() + "):", 0xFFFFFFFF, false, false);
        addWidget(layersLabel);
        
        layerList = new ScrollMenuWidget("layers", panelX, 185, 200, 150, 
                   0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        layerList.setItemHeight(20);
        addWidget(layerList);
        
        // This must come after layersLabel is added, because refreshLayerList finds the label by
        // its id "layers_label" to update the count.
        refreshLayerList();
        
        // Layer controls
        ButtonWidget removeBtn = new ButtonWidget("remove", panelX + 210, 185, 80, 20, 
                                 "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(this::removeLayer);
        addWidget(removeBtn);
        
        ButtonWidget upBtn = new ButtonWidget("up", panelX + 210, 215, 80, 20, 
                             "Move Up", 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        upBtn.setOnPress(this::moveUp);
        addWidget(upBtn);
        
        ButtonWidget downBtn = new ButtonWidget("down", panelX + 210, 245, 80, 20, 
                               "Move Down", 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        downBtn.setOnPress(this::moveDown);
        addWidget(downBtn);
        
        ButtonWidget clearBtn = new ButtonWidget("clear", panelX + 210, 305, 80, 20, 
                                "Clear All", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        clearBtn.setOnPress(this::clearAll);
        addWidget(clearBtn);
        
        // Save and Cancel
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20, 
                               "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20, 
                                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void addLayer() {
        int patternIndex = patternDropdown.getSelectedIndex();
        int colorIndex = colorDropdown.getSelectedIndex();
        
        // This guards both indexes against their backing collections, so an empty or unset
        // dropdown adds nothing.
        if (patternIndex < 0 || patternIndex >= patterns.size() || 
            colorIndex < 0 || colorIndex >= colors.length) {
            return;
        }
        
        class_6880<class_2582> pattern = patterns.get(patternIndex);
        class_1767 color = colors[colorIndex];
        // New layers go at the end of the list.
        layers.add(new class_9307.class_9308(pattern, color));
        refreshLayerList();
        updatePreview();
    }
    
    private void removeLayer() {
        int selected = layerList.getSelectedIndex();
        if (selected >= 0 && selected < layers.size()) {
            layers.remove(selected);
            refreshLayerList();
            updatePreview();
        }
    }
    
    private void moveUp() {
        int selected = layerList.getSelectedIndex();
        // Index 0 cannot move up. For example, with [A, B, C] and index 2 selected, C is removed
        // to give [A, B] and then inserted at 1, giving [A, C, B].
        if (selected > 0 && selected < layers.size()) {
            class_9307.class_9308 layer = layers.remove(selected);
            layers.add(selected - 1, layer);
            refreshLayerList();
            updatePreview();
        }
    }
    
    private void moveDown() {
        int selected = layerList.getSelectedIndex();
        // The last index cannot move down. For example, with [A, B, C] and index 0 selected, A is
        // removed and then inserted at 1, giving [B, A, C].
        if (selected >= 0 && selected < layers.size() - 1) {
            class_9307.class_9308 layer = layers.remove(selected);
            layers.add(selected + 1, layer);
            refreshLayerList();
            updatePreview();
        }
    }
    
    private void clearAll() {
        layers.clear();
        refreshLayerList();
        updatePreview();
    }
    
    /**
     * Rows are numbered from 1, for example "1. name (color)". A holder without a registry key is
     * listed as "unknown".
     */
    private void refreshLayerList() {
        layerList.clearItems();
        for (int i = 0; i < layers.size(); i++) {
            class_9307.class_9308 layer = layers.get(i);
            String patternName = layer.comp_2429().method_40230()
                .map(k -> k.method_29177().method_12832())
                .orElse("unknown");
            String colorName = layer.comp_2430().method_7792();
            layerList.addItem((i + 1) + ". " + patternName + " (" + colorName + ")");
        }
        
        // Update label
        LabelWidget label = (LabelWidget) getWidget("layers_label");
        if (label != null) {
            label.setText("§eLayers (" + layers.size() + "):");
        }
    }
    
    private void updatePreview() {
        
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        
        // Render banner preview
        int previewX = field_22789 / 2 + 140;
        int previewY = 100;
        
        // Render banner preview with patterns applied
        class_1799 preview = bannerStack.method_7972();
        // With no layers, nothing is set, so the preview shows bannerStack exactly as it was
        // passed in.
        if (!layers.isEmpty()) {
            preview.method_57379(class_9334.field_49619, new class_9307(layers));
        }
        
        // The transform calls around method_51427 are paired. The offset and the 4x scale in x and
        // y therefore apply only to the item drawing, not to the text drawn afterwards.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(previewX, previewY, 0.0F);
        graphics.method_51448().method_22905(4.0F, 4.0F, 1.0F);
        graphics.method_51427(preview, 0, 0);
        graphics.method_51448().method_22909();
        
        graphics.method_51433(field_22787.field_1772, "§6§lPreview:", previewX - 10, previewY - 15, 0xFFFFAA00, false);
        
        if (layers.isEmpty()) {
            graphics.method_51433(field_22787.field_1772, "§7No patterns", previewX, previewY + 70, 0xFF808080, false);
        }
    }
    
    private void save() {
        // The component is built before onSave runs, so the callback receives all current layers,
        // in order.
        class_9307 patternLayers = new class_9307(layers);
        
        if (onSave != null) {
            onSave.accept(patternLayers);
        }
        
        // Without a player (no world loaded) there is no one to tell; the screen closes anyway.
        if (field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(
                class_2561.method_43470("§aBanner patterns saved! (" + layers.size() + " layers)"),
                false
            );
        }
        // Closing runs after the optional message, whether or not onSave was given.
        method_25419();
    }
}
