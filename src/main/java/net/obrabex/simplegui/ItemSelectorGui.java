/*
 * Shows every registry entry except class_1802.field_8162 in a scroll list, narrows it as the user
 * types, and passes a new class_1799 for the chosen entry to onSelect. The full list is loaded
 * once in the constructor and sorted by id. updateItemList rebuilds filteredItems and the list
 * rows together, so a row index is also an index into filteredItems. method_25393 reads the search
 * box on every call, and lastSearch skips rebuilds while the text is unchanged.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * A dedicated GUI for selecting an item from the full item registry.
 * Uses ScrollMenuWidget for rendering item and tooltip overlays.
 */
@Environment(EnvType.CLIENT)
public class ItemSelectorGui extends SimpleGuiScreen {
    
    private final Consumer<class_1799> onSelect;
    private ScrollMenuWidget itemList;
    private TextBoxWidget searchBox;
    /**
     * Filled once by loadItems in the constructor and never narrowed.
     */
    private final List<class_1792> allItems = new ArrayList<>();
    /**
     * After each rebuild it has the same length and order as the rows of itemList.
     */
    private final List<class_1792> filteredItems = new ArrayList<>();
    
    public ItemSelectorGui(class_437 parent, Consumer<class_1799> onSelect) {
        super("Item Selector", parent);
        this.onSelect = onSelect;
        
        // Load all items from registry
        loadItems();
    }

    private void loadItems() {
        // Get all items from the registry
        for (class_1792 item : class_7923.field_41178) {
            if (item != class_1802.field_8162) { // Skip AIR
                allItems.add(item);
            }
        }
        
        // Sort by registry name
        allItems.sort(Comparator.comparing(item -> class_7923.field_41178.method_10221(item).toString()));
        
        // Until the first rebuild, the filtered list holds every entry.
        filteredItems.addAll(allItems);
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;
        
        int y = 10;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, y, "§6§lSelect Item", 0xFFFFFFFF, true, true);
        addWidget(title);
        y += 20;
        
        // Search box
        LabelWidget searchLabel = new LabelWidget("search_label", panelX, y, "§eSearch:", 0xFFFFFFFF, false, false);
        addWidget(searchLabel);
        y += 15;
        
        searchBox = new TextBoxWidget("search", panelX, y, panelWidth, 20, 
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060
        );
        searchBox.setHint("Type to filter items...");
        searchBox.setMaxLength(64);
        addWidget(searchBox);
        y += 30;
        
        // Item list
        itemList = new ScrollMenuWidget("item_list", panelX, y, panelWidth, field_22790 - y - 70, 
            0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        itemList.setItemHeight(24);
        // Force the freshly created list to be filled
        lastSearch = null;
        // With lastSearch still "" from its initializer, this call would return early and leave
        // the new widget empty; null never equals a string, so the rebuild runs.
        updateItemList("");
        addWidget(itemList);
        
        // Buttons
        int buttonY = field_22790 - 35;
        
        ButtonWidget selectBtn = new ButtonWidget("select", centerX - 105, buttonY, 100, 20, "Select", 
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        selectBtn.setOnPress(() -> {
            int selectedIndex = itemList.getSelectedIndex();
            // Unless the index falls inside filteredItems, nothing happens and the screen stays
            // open.
            if (selectedIndex >= 0 && selectedIndex < filteredItems.size()) {
                class_1792 item = filteredItems.get(selectedIndex);
                if (onSelect != null) {
                    onSelect.accept(new class_1799(item));
                }
                method_25419();
            }
        });
        addWidget(selectBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, buttonY, 100, 20, "Cancel", 
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }    @Override
    public void method_25393() {
        // Runs the filter on each call; the early return in updateItemList avoids a rebuild when
        // the text has not changed.
        super.method_25393();
        
        // Update filter when search text changes
        if (searchBox != null) {
            String searchText = searchBox.getValue();
            updateItemList(searchText);
        }
    }
    /**
     * Starts as "" and is set to null by method_25426, so the first rebuild after the widgets are
     * built always runs.
     */
    private String lastSearch = "";
    
    private void updateItemList(String searchText) {
        // Only update if search changed
        if (searchText.equals(lastSearch)) return;
        lastSearch = searchText;
        
        filteredItems.clear();
        
        // Matching is a case-insensitive substring test on the full id, so "APPLE" matches both
        // "minecraft:apple" and "minecraft:golden_apple", and an empty search matches everything.
        String search = searchText.toLowerCase();
        
        for (class_1792 item : allItems) {
            String itemName = class_7923.field_41178.method_10221(item).toString();
            if (itemName.toLowerCase().contains(search)) {
                filteredItems.add(item);
            }
        }
        
        // Rows are added in filteredItems order, and each overlay goes to getItemCount() - 1, the
        // row just added.
        itemList.clearItems();
        for (class_1792 item : filteredItems) {
            String itemName = class_7923.field_41178.method_10221(item).toString();
            itemList.addItem(itemName);
            // Set item overlay for this entry
            itemList.setItemOverlay(itemList.getItemCount() - 1, new class_1799(item));
        }
    }
}
