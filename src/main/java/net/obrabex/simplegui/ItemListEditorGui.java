/*
 * Lets the user build a list of class_1792 values and returns a copy of it through onSave. Entries
 * are picked from a searchable dropdown of every registry entry except class_1802.field_8162, and
 * removed by right-clicking rows. The working list items is seeded from initialItems and is the
 * only source for the scroll list, which refreshItemList rebuilds after every add or removal.
 * allItems runs parallel to the dropdown options, so a selected index maps straight to an entry.
 * save hands over the copy, sends a count message through method_7353 and then calls method_25419.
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
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * A generic item list editor GUI for repair items, upgrade materials, etc.
 */
@Environment(EnvType.CLIENT)
public class ItemListEditorGui extends SimpleGuiScreen {
    
    /**
     * May be null; save then still sends the message and closes.
     */
    private final Consumer<List<class_1792>> onSave;
    /**
     * Working selection, kept free of duplicates by the Add handler; its order is the row order of
     * the scroll list.
     */
    private final List<class_1792> items = new ArrayList<>();
    private final String title;
    
    private ScrollMenuWidget itemListWidget;
    private SearchableDropdownWidget itemSelector;
    /**
     * Filled in the same loop step as the dropdown's options, so index i in both refers to the
     * same entry.
     */
    private final List<class_1792> allItems = new ArrayList<>();
    
    public ItemListEditorGui(class_437 parent, String title, List<class_1792> initialItems, Consumer<List<class_1792>> onSave) {
        super(title, parent);
        this.title = title;
        this.onSave = onSave;
        
        if (initialItems != null) {
            items.addAll(initialItems);
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = field_22789 / 2;
        // The panel is at most 400 wide and otherwise leaves 20 pixels on each side: with
        // field_22789 = 300 it is 260 wide.
        int panelWidth = Math.min(400, field_22789 - 40);
        int panelX = centerX - panelWidth / 2;
        
        int y = 10;
        
        // Title
        LabelWidget titleLabel = new LabelWidget("title", centerX, y, "§6§l" + title, 0xFFFFFFFF, true, true);
        addWidget(titleLabel);
        y += 20;
        
        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, y, 
            "§7Select items that can repair this item", 0xFFAAAAAA, true, false);
        addWidget(instructions);
        y += 20;
        
        // Item selector
        LabelWidget selectorLabel = new LabelWidget("selector_label", panelX, y, "Add Item:", 0xFFAAAAAA, false, false);
        addWidget(selectorLabel);
        y += 20;
        
        // Narrowed by 80 so the 60-wide Add button fits at panelX + panelWidth - 70, with a
        // 10-pixel gap on either side.
        itemSelector = new SearchableDropdownWidget("item_selector", panelX, y, panelWidth - 80, 20, 0xFF202020, 0xFF404040, 0xFFFFFFFF);
        
        // Populate item selector with all available items
        List<String> itemNames = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            // Entries equal to class_1802.field_8162 are left out of both lists, so the two stay
            // aligned with each other but not with registry position.
            if (item != class_1802.field_8162) { // Skip AIR
                class_2960 id = class_7923.field_41178.method_10221(item);
                String formattedName = formatItemName(id.method_12832());
                itemNames.add(formattedName);
                allItems.add(item);
                itemSelector.addOption(formattedName);
                // Set overlay item using the correct index
                int index = itemNames.size() - 1;
                itemSelector.setItemOverlay(index, new class_1799(item));
            }
        }
        addWidget(itemSelector);
        
        // Add button
        ButtonWidget addBtn = new ButtonWidget("add_item", panelX + panelWidth - 70, y, 60, 20, "Add", 
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            int selectedIndex = itemSelector.getSelectedIndex();
            // Out-of-range indexes are ignored, and an item already in the list is not added
            // again, so pressing Add twice for one item adds it once.
            if (selectedIndex >= 0 && selectedIndex < allItems.size()) {
                class_1792 selectedItem = allItems.get(selectedIndex);
                if (!items.contains(selectedItem)) {
                    items.add(selectedItem);
                    refreshItemList();
                }
            }
        });
        addWidget(addBtn);
        y += 30;
        
        // Current items list
        LabelWidget listLabel = new LabelWidget("list_label", panelX, y, "§eSelected Repair Items (" + items.size() + "):", 0xFFFFFFFF, false, false);
        addWidget(listLabel);
        y += 20;
        
        // The height is what remains above the bottom 60 pixels, which hold the hint text drawn at
        // field_22790 - 55 and the buttons at field_22790 - 35.
        itemListWidget = new ScrollMenuWidget("item_list", panelX, y, panelWidth, field_22790 - y - 60, 
            0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        // Must stay equal to the itemHeight used for right-click removal, or clicks map to the
        // wrong row.
        itemListWidget.setItemHeight(24);
        addWidget(itemListWidget);
        
        // Must come after itemListWidget is created, since refreshItemList uses it; this call also
        // shows the initial items.
        refreshItemList();
        
        // Save/Cancel buttons
        int buttonY = field_22790 - 35;
        
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, buttonY, 100, 20, "Save", 
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, buttonY, 100, 20, "Cancel", 
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void refreshItemList() {
        // Rows are rebuilt from scratch so that row i always shows items.get(i), which the
        // right-click handler relies on.
        itemListWidget.clearItems();
        
        for (int i = 0; i < items.size(); i++) {
            class_1792 item = items.get(i);
            class_2960 id = class_7923.field_41178.method_10221(item);
            String displayName = formatItemName(id.method_12832());
            itemListWidget.addItem(displayName);
        }
        
        // Update label
        LabelWidget listLabel = (LabelWidget) getWidget("list_label");
        if (listLabel != null) {
            listLabel.setText("§eSelected Repair Items (" + items.size() + "):");
        }
    }
    
    /**
     * Drops a leading "minecraft:", splits on underscores, and capitalizes the first letter of
     * each word while lowercasing the rest. Empty pieces from doubled underscores are skipped, so
     * "golden__APPLE" becomes "Golden Apple".
     */
    private String formatItemName(String name) {
        // Handle namespaced IDs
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
        // trim removes the space appended after the last word.
        return formatted.toString().trim();
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Right-click to remove item
        if (button == 1 && itemListWidget != null) {
            int listX = itemListWidget.getX();
            int listY = itemListWidget.getY();
            int listWidth = itemListWidget.getWidth();
            int itemHeight = 24; // Matches the list's item height
            
            if (mouseX >= listX && mouseX < listX + listWidth && 
                mouseY >= listY && mouseY < listY + itemListWidget.getHeight()) {
                
                // Calculate clicked item index
                // The row is the pixel distance below the list's top, plus the pixels the list has
                // scrolled, divided by the row height. For example, a click 50 pixels down in a list
                // that is not scrolled gives row 2.
                int clickedIndex = (int)((mouseY - listY + itemListWidget.getScrollOffset()) / itemHeight);
                
                // Rows past the end of items, such as empty space under a short list, are not
                // consumed here.
                if (clickedIndex >= 0 && clickedIndex < items.size()) {
                    items.remove(clickedIndex);
                    refreshItemList();
                    // Returning true means super.method_25402 is not called for this click.
                    return true;
                }
            }
        }
        
        return super.method_25402(mouseX, mouseY, button);
    }
    
    private void save() {
        if (onSave != null) {
            // A copy is passed so that later edits to items do not change the list the callback
            // received.
            onSave.accept(new ArrayList<>(items));
        }
        
        // Send feedback to player
        class_746 player = field_22787.field_1724;
        if (player != null) {
            // The message reports items.size(), the same count just handed to onSave.
            player.method_7353(
                class_2561.method_43470("Repair items updated: " + items.size() + " items")
                    .method_27692(class_124.field_1060),
                false
            );
        }
        
        method_25419();
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        
        // Draw instructions
        int centerX = field_22789 / 2;
        // The text is centered by subtracting half its measured width from centerX, and placed 55
        // pixels above the bottom, between the list and the buttons.
        graphics.method_51433(field_22787.field_1772, "§7Right-click on an item to remove it", 
            centerX - field_22787.field_1772.method_1727("Right-click on an item to remove it") / 2, 
            field_22790 - 55, 0xFF999999, false);
    }
}
