/*
 * Builds a client screen that creates a class_1273 lock value from an item chosen in a searchable
 * list of every item in class_7923.field_41178 and hands it to onSave, or hands over null to
 * remove the lock. The constructor records only whether a current value exists. method_25426
 * refills allItems from the registry and builds widgets whose dropdown indexes line up with
 * allItems. save requires a non-blank key name, maps the selected index back to allItems, builds
 * an item predicate and reports the result in chat. The render override draws the selected item's
 * icon to the right of the dropdown on every frame.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1273;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2073;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Lock removal and management GUI
 */
@Environment(EnvType.CLIENT)
public class LockEditorGui extends SimpleGuiScreen {
    
    /**
     * Receives either the new lock value or null, where null means the lock is removed; both paths
     * check that the callback itself is not null.
     */
    private final Consumer<class_1273> onSave;
    
    private TextBoxWidget keyField;
    private ButtonWidget removeButton;
    private SearchableDropdownWidget itemDropdown;
    
    /**
     * Holds the registry items in iteration order; the dropdown options are added in the same
     * order, so option index i maps to allItems.get(i).
     */
    private final List<class_1792> allItems = new ArrayList<>();
    /**
     * The default key item, which is also preselected in the dropdown. save replaces it only when
     * the dropdown index is in range, so an out-of-range index reuses the previous item.
     */
    private class_1792 selectedItem = class_1802.field_8366;
    /**
     * Always empty, so the key field always opens blank.
     */
    private String currentKey = "";
    /**
     * Decides whether the Remove Lock button is enabled; it is fixed at construction.
     */
    private boolean hasLock = false;
    
    public LockEditorGui(class_437 parent, class_1273 current, Consumer<class_1273> onSave) {
        super("Lock Editor", parent);
        this.onSave = onSave;
        
        // Check if component has a lock set
        this.hasLock = (current != null);
        
        if (current != null) {
            // The key name is not read back; the user sets it fresh
            this.currentKey = "";
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;
        
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lLock Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30, 
            "§7Set a custom key name for this lock", 0xFFAAAAAA, true, false);
        addWidget(instructions);
        
        // Key name input
        LabelWidget keyLabel = new LabelWidget("key_label", panelX, 60, "Lock Key Name:", 0xFFAAAAAA, false, false);
        addWidget(keyLabel);
        
        // Key names are limited to 64 characters, and surrounding whitespace is trimmed on save.
        keyField = new TextBoxWidget("key_name", panelX, 80, panelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        keyField.setValue(currentKey);
        keyField.setMaxLength(64);
        keyField.setHint("e.g., Golden Key");
        addWidget(keyField);
        
        // Item dropdown for key item
        LabelWidget itemLabel = new LabelWidget("item_label", panelX, 115, "Key Item Type:", 0xFFAAAAAA, false, false);
        addWidget(itemLabel);
        
        // Populate all available items, from empty so that setting the screen up again does not
        // list them twice
        allItems.clear();
        // Copies the registry's iteration order into allItems; the options and the icon lookup in
        // render both depend on that order.
        for (class_1792 item : class_7923.field_41178) {
            allItems.add(item);
        }
        
        // The dropdown is 40 narrower than the panel, which leaves room for the icon that render
        // draws at panelX + 270.
        itemDropdown = new SearchableDropdownWidget("item_dropdown", panelX, 135, panelWidth - 40, 20);
        
        int index = 0;
        for (class_1792 item : allItems) {
            // The label is built from the item's registry id path, so "golden_apple" is shown as
            // "Golden Apple".
            String itemName = class_7923.field_41178.method_10221(item).method_12832();
            String formattedName = formatItemName(itemName);
            itemDropdown.addOption(formattedName);
            // Both index and the option list advance together, so each icon goes on the option
            // just added.
            itemDropdown.setItemOverlay(index, new class_1799(item));
            index++;
        }
        
        // Set default
        int defaultIndex = allItems.indexOf(class_1802.field_8366);
        if (defaultIndex >= 0) {
            itemDropdown.setSelectedIndex(defaultIndex);
        }
        addWidget(itemDropdown);
        
        // Info text
        LabelWidget info1 = new LabelWidget("info1", panelX, 170, 
            "§7Only this item type with the key name", 0xFF808080, false, false);
        addWidget(info1);
        
        LabelWidget info2 = new LabelWidget("info2", panelX, 185,
            "§7can open the locked container", 0xFF808080, false, false);
        addWidget(info2);
        
        // Remove lock button (only enabled if there's a lock)
        removeButton = new ButtonWidget("remove", panelX, 215, 140, 20, "Remove Lock",
            0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeButton.setOnPress(this::removeLock);
        removeButton.setEnabled(hasLock); // Disabled if no lock exists
        addWidget(removeButton);
        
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
     * Sends null to the callback before closing, so the caller handles removal while this screen
     * is still open. The chat confirmation is sent only when a player exists.
     */
    private void removeLock() {
        // Pass null to signal lock removal
        if (onSave != null) {
            onSave.accept(null);
        }
        
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(class_2561.method_43470("§aLock removed!"), false);
        }
        method_25419();
    }
    
    /**
     * A key name that is empty or only whitespace triggers a chat warning, and the screen stays
     * open without calling the callback.
     */
    private void save() {
        String keyName = keyField.getValue().trim();
        
        if (keyName.isEmpty()) {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43470("§cPlease specify a key name!"), false);
            }
            return;
        }
        
        try {
            // Get selected item
            int selectedIndex = itemDropdown.getSelectedIndex();
            // An index of -1 or past the end keeps the current selectedItem instead of failing.
            if (selectedIndex >= 0 && selectedIndex < allItems.size()) {
                selectedItem = allItems.get(selectedIndex);
            }
            
            // Create predicate requiring the selected item
            class_2073.class_2074 predicateBuilder = class_2073.class_2074.method_8973();
            
            // The item requirement is added only when a world is loaded; otherwise method_8976
            // builds from the builder with no items set.
            if (field_22787 != null && field_22787.field_1687 != null) {
                class_5455 registryAccess = field_22787.field_1687.method_30349();
                class_2378<class_1792> itemRegistry = registryAccess.method_30530(class_7924.field_41197);
                predicateBuilder.method_8977(itemRegistry, selectedItem);
            }
            
            class_2073 predicate = predicateBuilder.method_8976();
            class_1273 lockCode = new class_1273(predicate);
            
            if (onSave != null) {
                onSave.accept(lockCode);
            }
            
            if (field_22787 != null && field_22787.field_1724 != null) {
                // This name is used only for the chat message; it comes from the same id
                // formatting as the dropdown labels.
                String itemName = formatItemName(class_7923.field_41178.method_10221(selectedItem).method_12832());
                field_22787.field_1724.method_7353(class_2561.method_43470("§aLock created!"), false);
                field_22787.field_1724.method_7353(class_2561.method_43470("§7Key: " + itemName + " named \"" + keyName + "\""), false);
                field_22787.field_1724.method_7353(class_2561.method_43470("§7(Rename in an anvil to unlock)"), false);
            }
            
            method_25419();
        } catch (Exception e) {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43470("§cError creating lock: " + e.getMessage()), false);
                System.err.println("Lock error: " + e.getMessage());
            }
        }
    }
    
    /**
     * Strips a leading "minecraft:", splits on underscores, upper-cases the first letter of each
     * piece and lower-cases the rest. Empty pieces from doubled underscores are skipped, so
     * "minecraft:TRIAL__key" becomes "Trial Key", and an empty name gives "".
     */
    private String formatItemName(String name) {
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        String[] words = name.split("_");
        StringBuilder formatted = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1).toLowerCase())
                    .append(" ");
            }
        }
        // Each word is followed by a space, so trimming removes the trailing one.
        return formatted.toString().trim();
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        
        if (field_22787 != null && itemDropdown != null && !allItems.isEmpty()) {
            int centerX = this.field_22789 / 2;
            int panelWidth = 300;
            int panelX = centerX - panelWidth / 2;
            
            int selectedIndex = itemDropdown.getSelectedIndex();
            if (selectedIndex >= 0 && selectedIndex < allItems.size()) {
                class_1792 item = allItems.get(selectedIndex);
                class_1799 itemStack = new class_1799(item);
                int itemX = panelX + panelWidth - 30;
                int itemY = 135;
                guiGraphics.method_51427(itemStack, itemX, itemY);
                guiGraphics.method_51431(field_22787.field_1772, itemStack, itemX, itemY);
            }
        }
    }
}
