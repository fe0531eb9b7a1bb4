/*
 * Lets the user build a list of class_2248 entries on a client screen and hand it to a callback.
 * The constructor copies the starting list into blocks. method_25426 lays out a searchable
 * dropdown of every class_7923.field_41175 entry except three excluded ones, an Add button and a
 * scrolling list. refreshBlockList rebuilds that list and its count label from blocks after each
 * change. A right click on a row removes it, Save passes a copy of blocks to onSave and closes,
 * and Cancel closes without calling it.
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
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class BlockListEditorGui extends SimpleGuiScreen {
    
    /**
     * The working list the screen edits, a separate list from the one passed in, so adding and
     * removing here never touches the caller's list.
     */
    private final List<class_2248> blocks;
    private final String title;
    private final Consumer<List<class_2248>> onSave;
    
    private ScrollMenuWidget blockListWidget;
    private SearchableDropdownWidget blockSelector;
    
    /**
     * Runs parallel to the dropdown options: entry i here is the block whose formatted name is
     * option i, which is how the Add button turns a selected index back into a block.
     */
    private final List<class_2248> allBlocks = new ArrayList<>();
    
    public BlockListEditorGui(class_437 parent, String title, List<class_2248> currentBlocks, Consumer<List<class_2248>> onSave) {
        super(title, parent);
        this.blocks = new ArrayList<>();
        this.title = title;
        this.onSave = onSave;
        
        if (currentBlocks != null) {
            this.blocks.addAll(currentBlocks);
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        // The panel is at most 400 wide and keeps 20 pixels each side on narrower screens; e.g. a
        // width of 300 gives panelWidth 260 and panelX 150 - 130 = 20.
        int panelWidth = Math.min(400, this.field_22789 - 40);
        int panelX = centerX - panelWidth / 2;
        
        // Title
        LabelWidget titleLabel = new LabelWidget("title", centerX, 10,
            "§6§l" + this.title, 0xFFFFFFFF, true, true);
        addWidget(titleLabel);
        
        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30,
            "§7Select blocks to add to the list", 0xFFAAAAAA, true, false);
        addWidget(instructions);
        
        // Block selector label
        LabelWidget selectorLabel = new LabelWidget("selector_label", panelX, 50,
            "Add Block:", 0xFFAAAAAA, false, false);
        addWidget(selectorLabel);
        
        // Block selector dropdown
        blockSelector = new SearchableDropdownWidget("block_selector", panelX, 70,
            panelWidth - 80, 20,
            0xFF202020, 0xFF404040, 0xFFFFFFFF);
        
        // Populate block list, skipping the air variants
        List<String> blockNames = new ArrayList<>();
        for (class_2248 block : class_7923.field_41175) {
            if (block != class_2246.field_10124 && block != class_2246.field_10543 && block != class_2246.field_10243) {
                class_2960 id = class_7923.field_41175.method_10221(block);
                String formattedName = formatBlockName(id.method_12832());
                blockNames.add(formattedName);
                allBlocks.add(block);
                
                // Set item overlay
                int idx = blockNames.size() - 1;
                // The overlay is keyed by index before the option exists; it lines up because the
                // options are added after the loop in the same blockNames order.
                blockSelector.setItemOverlay(idx, new class_1799(block.method_8389()));
            }
        }
        for (String name : blockNames) {
            blockSelector.addOption(name);
        }
        
        addWidget(blockSelector);
        
        // Add block button
        ButtonWidget addBtn = new ButtonWidget("add_block", panelX + panelWidth - 70, 70, 60, 20,
            "Add", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            int selectedIdx = blockSelector.getSelectedIndex();
            if (selectedIdx >= 0 && selectedIdx < allBlocks.size()) {
                class_2248 block = allBlocks.get(selectedIdx);
                // Duplicates are refused, so each block appears at most once and Add does nothing
                // for one already listed; a negative or too-large selected index is ignored as
                // well.
                if (!blocks.contains(block)) {
                    blocks.add(block);
                    refreshBlockList();
                }
            }
        });
        addWidget(addBtn);
        
        // Block list label
        LabelWidget listLabel = new LabelWidget("list_label", panelX, 100,
            "§eSelected Blocks (" + blocks.size() + "):", 0xFFFFFFFF, false, false);
        // The count in this text is only a snapshot; refreshBlockList finds the label by its
        // list_label id to update it, so the id must stay the same in both places.
        addWidget(listLabel);
        
        // Block list widget
        blockListWidget = new ScrollMenuWidget("block_list", panelX, 120,
            panelWidth, this.field_22790 - 180,
            0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        blockListWidget.setItemHeight(24);
        addWidget(blockListWidget);
        
        // Populate current blocks in list
        refreshBlockList();
        
        // Save button
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20,
            "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);
        
        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20,
            "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    /**
     * Rebuilds the rows from scratch so row i always shows blocks.get(i), which right-click
     * removal relies on, then rewrites the count label; it runs once during setup and after every
     * add and remove.
     */
    private void refreshBlockList() {
        blockListWidget.clearItems();
        for (int i = 0; i < blocks.size(); i++) {
            class_2248 block = blocks.get(i);
            class_2960 id = class_7923.field_41175.method_10221(block);
            String displayName = formatBlockName(id.method_12832());
            blockListWidget.addItem(displayName);
            
            // Set item overlay
            blockListWidget.setItemOverlay(i, new class_1799(block.method_8389()));
        }
        
        // Update the list label
        LabelWidget listLabel = (LabelWidget) getWidget("list_label");
        if (listLabel != null) {
            listLabel.setText("§eSelected Blocks (" + blocks.size() + "):");
        }
    }
    
    /**
     * Makes a title-case display name: an optional minecraft: prefix is stripped, the rest is
     * split on underscores, and each non-empty piece is capitalised with the rest lowercased, e.g.
     * oak_planks gives Oak Planks and a__b gives A B; an empty path yields an empty string.
     */
    private String formatBlockName(String path) {
        if (path.startsWith("minecraft:")) {
            path = path.substring("minecraft:".length());
        }
        String[] parts = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0)))
                  .append(part.substring(1).toLowerCase())
                  .append(" ");
            }
        }
        return sb.toString().trim();
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Handle right-click to remove from list
        if (button == 1 && blockListWidget != null) {
            int listX = blockListWidget.getX();
            int listY = blockListWidget.getY();
            int listWidth = blockListWidget.getWidth();
            int listHeight = blockListWidget.getHeight();
            // Hard-coded to the 24 given to setItemHeight in method_25426; the two must change
            // together or clicks map to the wrong row.
            int itemHeight = 24;
            
            if (mouseX >= listX && mouseX < listX + listWidth &&
                mouseY >= listY && mouseY < listY + listHeight) {
                
                // The list scrolls by pixels, so its offset is added before dividing into rows.
                int localY = (int) (mouseY - listY) + blockListWidget.getScrollOffset();
                // For example, with the list at y 120, a click at y 170 and a scroll offset of 30,
                // localY is 80 and the index is 80 / 24 = 3, the fourth block.
                int index = localY / itemHeight;
                
                // Clicks below the last row fall through to super, as do clicks outside the list
                // or with other buttons; a removal returns true without passing the click on.
                if (index >= 0 && index < blocks.size()) {
                    blocks.remove(index);
                    refreshBlockList();
                    return true;
                }
            }
        }
        
        return super.method_25402(mouseX, mouseY, button);
    }
    
    /**
     * onSave gets a new list, so it does not share storage with blocks; the chat message is
     * skipped when there is no player, and the screen closes in every case.
     */
    private void save() {
        if (onSave != null) {
            onSave.accept(new ArrayList<>(blocks));
        }
        
        // Show message
        class_746 player = this.field_22787.field_1724;
        if (player != null) {
            player.method_7353(
                class_2561.method_43470("Block list updated: " + blocks.size() + " blocks")
                    .method_27692(class_124.field_1060),
                false);
        }
        
        method_25419();
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        
        // Render right-click instructions
        int centerX = this.field_22789 / 2;
        // Drawn after super so it sits over the widgets, 15 pixels above the Save and Cancel row;
        // the width is measured on the text without its leading colour code so the centring
        // matches what is drawn.
        guiGraphics.method_51433(this.field_22787.field_1772, "§7Right-click on a block to remove it",
            centerX - this.field_22787.field_1772.method_1727("Right-click on a block to remove it") / 2,
            this.field_22790 - 50, 0xFF808080, false);
    }
}
