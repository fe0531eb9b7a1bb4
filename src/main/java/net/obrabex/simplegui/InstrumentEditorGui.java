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
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7444;
import net.minecraft.class_7924;
import net.minecraft.class_9791;

/**
 * GUI for selecting an instrument for instrument components (Goat Horns).
 * Shows a dropdown of all available instruments from the registry.
 */
@Environment(EnvType.CLIENT)
public class InstrumentEditorGui extends SimpleGuiScreen {
    
    private final class_9791<class_7444> initialInstrument;
    private final Consumer<class_6880<class_7444>> onSave;
    private DropdownWidget instrumentDropdown;
    /**
     * The order matches the dropdown: entry i here is option i, and saveInstrument relies on that.
     */
    private final List<class_6880<class_7444>> allInstruments = new ArrayList<>();
    
    /**
     * Create an instrument editor
     * @param parent The parent screen
     * @param initialInstrument The initial instrument (can be null)
     * @param onSave Callback when instrument is saved
     */
    public InstrumentEditorGui(class_437 parent, class_9791<class_7444> initialInstrument, 
                               Consumer<class_6880<class_7444>> onSave) {
        super("Instrument Selector", parent);
        this.initialInstrument = initialInstrument;
        this.onSave = onSave;
    }
    
    /**
     * Called from method_25426, once field_22787 is set, and refills the list each time. If
     * field_22787 or its field_1687 is null, the list stays empty.
     */
    private void loadInstruments() {
        allInstruments.clear();
        if (field_22787 == null || field_22787.field_1687 == null) {
            return;
        }
        
        // An exception keeps any holders added before it was thrown. If none were added, the
        // dropdown shows its placeholder.
        try {
            // Access registry through registry access
            class_5455 registryAccess = field_22787.field_1687.method_30349();
            
            // Try to get the instrument registry
            Optional<class_2378<class_7444>> registry = 
                registryAccess.method_46759(class_7924.field_41275);
            
            // A missing registry is handled the same way as an empty one.
            if (registry.isPresent()) {
                registry.get().method_42017().forEach(holder -> allInstruments.add(holder));
            }
        } catch (Exception e) {
            // Fallback if registry access fails
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Load all available instruments from registry
        loadInstruments();
        
        int centerX = field_22789 / 2;
        int panelWidth = 320;
        int panelX = centerX - panelWidth / 2;
        
        int y = 10;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, y, "§6§lInstrument Selector", 0xFFFFFFFF, true, true);
        addWidget(title);
        y += 25;
        
        // Info text
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, y, 
            "§7For goat horns and other instruments", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);
        y += 25;
        
        // Instrument label
        LabelWidget instrumentLabel = new LabelWidget("instrument_label", panelX, y, "§eInstrument:", 0xFFFFFFFF, false, false);
        addWidget(instrumentLabel);
        y += 15;
        
        // Instrument dropdown
        instrumentDropdown = new DropdownWidget("instrument_dropdown", panelX, y, panelWidth, 20);
        
        // The placeholder has no matching entry in allInstruments. Choosing it makes
        // saveInstrument return without calling onSave, but Apply still closes the screen.
        if (allInstruments.isEmpty()) {
            instrumentDropdown.addOption("No instruments available");
        } else {
            int index = 0;
            for (class_6880<class_7444> instrument : allInstruments) {
                // Format instrument name from its registry key
                Optional<class_5321<class_7444>> key = instrument.method_40230();
                // Only the key's path is shown, with underscores turned into spaces, so "a_b"
                // appears as "a b". Holders without a key show "unknown".
                String name = key.isPresent() ? 
                    key.get().method_29177().method_12832().replace("_", " ") : 
                    "unknown";
                instrumentDropdown.addOption(name);
                
                // Add goat horn as overlay for all items (they're all Goat Horn components)
                instrumentDropdown.setItemOverlay(index, new class_1799(class_1802.field_39057));
                // The held item's instrument is selected when it is in the list.
                if (initialInstrument != null && key.equals(initialInstrument.method_67385())) {
                    instrumentDropdown.setSelectedIndex(index);
                }
                index++;
            }
        }
        
        addWidget(instrumentDropdown);
        y += 35;
        
        // Info about common instruments
        LabelWidget info2Label = new LabelWidget("info2_label", panelX, y, 
            "§7Common: ponder, sing, seek, feel, admire", 0xFFAAAAAA, false, false);
        addWidget(info2Label);
        y += 15;
        
        LabelWidget info3Label = new LabelWidget("info3_label", panelX, y, 
            "§7call, yearn, dream, resist, cry", 0xFFAAAAAA, false, false);
        addWidget(info3Label);
        
        // ===== BOTTOM BUTTONS =====
        int buttonY = field_22790 - 35;
        
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, buttonY, 100, 20, "Apply", 
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            saveInstrument();
            method_25419(); // close
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, buttonY, 100, 20, "Cancel", 
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void saveInstrument() {
        int idx = instrumentDropdown.getSelectedIndex();
        // Covers a negative index (no selection) and the placeholder, whose index 0 is past the
        // end of an empty list.
        if (idx < 0 || idx >= allInstruments.size()) {
            return;
        }
        
        class_6880<class_7444> instrument = allInstruments.get(idx);
        
        if (onSave != null) {
            onSave.accept(instrument);
        }
    }
}
