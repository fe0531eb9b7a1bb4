/*
 * Client-side screen that edits the attribute modifier list of an item stack. The constructor
 * copies each entry of the stack's class_9285 into `modifiers`, and that list is the only state
 * the buttons change. Every change is followed by updateModifierList, so the scroll rows always
 * follow the list's order. Add and Edit open AttributeCustomizerGui with a callback that appends
 * or replaces an entry, while Remove and Clear All act on the list directly. Save rebuilds a
 * class_9285 from `modifiers` in list order and hands it to onSave before closing; `itemStack`
 * itself is only read.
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
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class AttributeModifierEditorGui extends SimpleGuiScreen {
    
    /**
     * Read once, in loadExistingModifiers; no method here writes back to it.
     */
    private final class_1799 itemStack;
    private final Consumer<class_9285> onSave;
    private ScrollMenuWidget modifierList;
    /**
     * Row i of modifierList always shows entry i, because updateModifierList adds rows in list
     * order. Edit and Remove depend on that to turn the selected row index into a list index.
     */
    private final List<ModifierEntry> modifiers = new ArrayList<>();
    
    @Environment(EnvType.CLIENT)
    public static class ModifierEntry {
        private final class_6880<class_1320> attribute;
        private final class_1322 modifier;
        private final class_9274 slot;
        
        public ModifierEntry(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            this.attribute = attribute;
            this.modifier = modifier;
            this.slot = slot;
        }
        
        public class_6880<class_1320> attribute() {
            return attribute;
        }
        
        public class_1322 modifier() {
            return modifier;
        }
        
        public class_9274 slot() {
            return slot;
        }
    }
    
    public AttributeModifierEditorGui(class_437 parent, class_1799 itemStack, Consumer<class_9285> onSave) {
        super("Attribute Modifiers Editor", parent);
        this.itemStack = itemStack;
        this.onSave = onSave;
        // Loading here rather than in method_25426 means the entries are read only once. Edits
        // made in child screens then survive the re-run of method_25426 when this screen is shown
        // again.
        loadExistingModifiers();
    }
    
    private void loadExistingModifiers() {
        class_9285 existing = itemStack.method_58695(class_9334.field_49636, class_9285.field_49326);
        // Each class_9287 is split into its three parts so entries can be replaced one at a time
        // and reassembled in saveModifiers.
        for (class_9285.class_9287 entry : existing.comp_2393()) {
            modifiers.add(new ModifierEntry(entry.comp_2395(), entry.comp_2396(), entry.comp_2397()));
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
        // With a width of 400, the four management buttons fit exactly: they start at panelX,
        // +110, +220 and +320 with widths 100, 100, 90 and 80, so the last one ends at panelX +
        // 400.
        int panelWidth = 400;
        int panelX = centerX - panelWidth / 2;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lAttribute Modifiers", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        // List of current modifiers
        LabelWidget currentLabel = new LabelWidget("current_label", panelX, 30, "§eCurrent Modifiers:", 0xFFFFFFFF, false, false);
        addWidget(currentLabel);
        
        // Scrollable modifier list
        modifierList = new ScrollMenuWidget("modifier_list", panelX, 45, panelWidth, 120, 
                 0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        modifierList.setItemHeight(20);
        updateModifierList();
        addWidget(modifierList);
        
        // Buttons for modifier management
        ButtonWidget addBtn = new ButtonWidget("add_btn", panelX, 175, 100, 20, 
                              "Add New", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            if (field_22787 != null) {
                // Passing null as the entry starts the customizer empty. Its callback appends the
                // result at the end and refreshes the rows the first build created.
                field_22787.method_1507(new AttributeCustomizerGui(this, null, entry -> {
                    modifiers.add(entry);
                    updateModifierList();
                }));
            }
        });
        addWidget(addBtn);
        
        ButtonWidget editBtn = new ButtonWidget("edit_btn", panelX + 110, 175, 100, 20, 
                               "Edit", 0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        editBtn.setOnPress(() -> {
            // The index is captured when the button is pressed. The callback later replaces the
            // entry at that same index.
            int selectedIndex = modifierList.getSelectedIndex();
            // A press with no selection (a negative index) or a stale index does nothing.
            if (selectedIndex >= 0 && selectedIndex < modifiers.size()) {
                ModifierEntry entry = modifiers.get(selectedIndex);
                if (field_22787 != null) {
                    field_22787.method_1507(new AttributeCustomizerGui(this, entry, newEntry -> {
                        modifiers.set(selectedIndex, newEntry);
                        updateModifierList();
                    }));
                }
            }
        });
        addWidget(editBtn);
        
        ButtonWidget removeBtn = new ButtonWidget("remove_btn", panelX + 220, 175, 90, 20, 
                                 "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(() -> {
            int selectedIndex = modifierList.getSelectedIndex();
            if (selectedIndex >= 0 && selectedIndex < modifiers.size()) {
                // Removing shifts every later entry up by one, and the rebuild below shifts the
                // rows with them.
                modifiers.remove(selectedIndex);
                updateModifierList();
            }
        });
        addWidget(removeBtn);
        
        ButtonWidget clearBtn = new ButtonWidget("clear_btn", panelX + 320, 175, 80, 20, 
                               "Clear All", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        clearBtn.setOnPress(() -> {
            modifiers.clear();
            updateModifierList();
        });
        addWidget(clearBtn);
        
        // Save and Cancel
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20, 
                               "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // saveModifiers runs before method_25419, so onSave receives the result before the screen
        // closes.
        saveBtn.setOnPress(() -> {
            saveModifiers();
            method_25419();
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20, 
                                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void updateModifierList() {
        // The rows are cleared and re-added from scratch, so they always mirror `modifiers`
        // exactly, including after removals and reordering.
        modifierList.clearItems();
        for (ModifierEntry entry : modifiers) {
            // Get the registry key from the Holder
            Optional<class_5321<class_1320>> key = entry.attribute().method_40230();
            // A holder without a registry key shows as "unknown" instead of failing.
            String rawName = key.isPresent() ? key.get().method_29177().method_12832() : "unknown";
            String name = formatAttributeName(rawName);
            
            String value = String.format("%.2f", entry.modifier().comp_2449());
            String operation = formatOperationName(entry.modifier().comp_2450().method_15434());
            
            // For example, an entry with raw name "max_health", amount 2.5 and operation text
            // "add_value" shows as "Max Health: 2.50 (Add Value)".
            modifierList.addItem(name + ": " + value + " (" + operation + ")");
        }
    }
    
    /**
     * Empty pieces from doubled underscores are skipped, and the trailing space is trimmed. For
     * example, "MAX__health" becomes "Max Health", and an empty name gives "".
     */
    private String formatAttributeName(String name) {
        // Remove minecraft: prefix
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        
        // Replace underscores with spaces and capitalize each word
        String[] words = name.split("_");
        StringBuilder formatted = new StringBuilder();
        
        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }
        
        return formatted.toString().trim();
    }
    
    /**
     * This uses the same word rule as formatAttributeName but never strips a prefix. For example,
     * "add_multiplied_base" becomes "Add Multiplied Base".
     */
    private String formatOperationName(String operation) {
        // Capitalize each word in the operation name
        String[] words = operation.split("_");
        StringBuilder formatted = new StringBuilder();
        
        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }
        
        return formatted.toString().trim();
    }
    
    private void saveModifiers() {
        List<class_9285.class_9287> entries = new ArrayList<>();
        for (ModifierEntry entry : modifiers) {
            entries.add(new class_9285.class_9287(entry.attribute(), entry.modifier(), entry.slot()));
        }
        
        // The result holds the entries in the current list order. An empty list gives an empty
        // class_9285 rather than skipping the save.
        class_9285 result = new class_9285(entries);
        
        // With no callback the result is dropped, but the Save button still closes the screen.
        if (onSave != null) {
            onSave.accept(result);
        }
    }
}
