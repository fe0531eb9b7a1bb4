package net.obrabex.simplegui.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * A scrollable menu widget with item list, scrolling, and optional item overlays.
 */
@Environment(EnvType.CLIENT)
public class ScrollMenuWidget extends GuiWidget {

    private final List<String> items = new ArrayList<>();
    private final Map<Integer, class_1799> itemOverlays = new HashMap<>();
    /**
     * This is in pixels, not rows, unlike DropdownWidget.
     */
    private int scrollOffset = 0;
    private int itemHeight = 20;
    private final int backgroundColor;
    private final int itemColor;
    private final int selectedColor;
    private final int textColor;
    private final int scrollbarColor;
    /**
     * -1 means no selection. setItems keeps it, so it may point at a different or missing item
     * afterwards.
     */
    private int selectedIndex = -1;
    private boolean isDraggingScrollbar = false;
    private int dragStartY = 0;
    private int dragStartScroll = 0;

    /**
     * Create a basic scroll menu widget with default styling.
     *
     * @param id     Unique identifier.
     * @param x      X position.
     * @param y      Y position.
     * @param width  Width in pixels.
     * @param height Height in pixels.
     */
    public ScrollMenuWidget(String id, int x, int y, int width, int height) {
        this(id, x, y, width, height, 0xFF000000, 0xFF202020, 0xFF404040, 0xFFFFFFFF, 0xFF808080);
    }

    /**
     * Create a scroll menu widget with custom styling and colors.
     *
     * @param id             Unique identifier.
     * @param x              X position.
     * @param y              Y position.
     * @param width          Width in pixels.
     * @param height         Height in pixels.
     * @param backgroundColor AARRGGBB container background color.
     * @param itemColor      AARRGGBB item background color.
     * @param selectedColor  AARRGGBB selected item highlight color.
     * @param textColor      AARRGGBB item text color.
     * @param scrollbarColor AARRGGBB scrollbar thumb color.
     */
    public ScrollMenuWidget(String id, int x, int y, int width, int height,
                           int backgroundColor, int itemColor, int selectedColor, int textColor,
                           int scrollbarColor) {
        super(id, x, y, width, height);
        this.backgroundColor = backgroundColor;
        this.itemColor = itemColor;
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        this.scrollbarColor = scrollbarColor;
    }

    /**
     * Add an item to the menu.
     *
     * @param item The item text.
     */
    public void addItem(String item) {
        items.add(item);
    }

    /**
     * Set all items at once.
     *
     * @param items The items to display.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Overlays are keyed by position, so they belong to the old items and go with them.
        itemOverlays.clear();
        scrollOffset = 0;
    }

    /**
     * Clear all items from the menu.
     */
    public void clearItems() {
        items.clear();
        // Overlays are keyed by position, so they are cleared together with the items.
        itemOverlays.clear();
        scrollOffset = 0;
        selectedIndex = -1;
    }

    /**
     * Associate an item stack icon with an item row by index.
     *
     * @param index     The item index (0-based).
     * @param itemStack The item stack to render as icon.
     */
    public void setItemOverlay(int index, class_1799 itemStack) {
        if (index >= 0 && index < items.size()) {
            if (itemStack != null && !itemStack.method_7960()) {
                itemOverlays.put(index, itemStack);
            } else {
                itemOverlays.remove(index);
            }
        }
    }

    /**
     * Get the number of items.
     *
     * @return The total item count.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set the height of each item in pixels.
     *
     * @param itemHeight Item height in pixels.
     */
    public void setItemHeight(int itemHeight) {
        // This must be positive, because render and the click handler divide by it.
        this.itemHeight = itemHeight;
    }

    /**
     * Get how far the list is scrolled.
     *
     * @return The scroll offset in pixels.
     */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Get the currently selected item index.
     *
     * @return The selected index, or -1 for none.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Get the currently selected item text.
     *
     * @return The selected item text, or null if none.
     */
    public String getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        }
        return null;
    }

    /**
     * Get all items in the menu.
     *
     * @return A defensive copy of the items list.
     */
    public List<String> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        // Draw container background and border with gray outline
        graphics.method_25294(x, y, x + width, y + height, backgroundColor);
        graphics.method_25294(x, y, x + width, y + 1, 0xFFA0A0A0);
        graphics.method_25294(x, y, x + 1, y + height, 0xFFA0A0A0);
        graphics.method_25294(x + width - 1, y, x + width, y + height, 0xFF000000);
        graphics.method_25294(x, y + height - 1, x + width, y + height, 0xFF000000);

        // Calculate visible items and clamp scroll
        int visibleItems = height / itemHeight;
        int totalHeight = items.size() * itemHeight;
        // This is clamped on every frame, so shrinking the list or changing itemHeight corrects
        // the offset at the next draw. Example: 12 items of 20 px in a 100 px box gives maxScroll
        // 140.
        int maxScroll = Math.max(0, totalHeight - height);
        scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll);

        // Calculate which items to render
        int startIndex = scrollOffset / itemHeight;
        // The two extra rows cover rows cut off at the top and bottom. For example, offset 30
        // starts at item 1, drawn at y - 10.
        int endIndex = Math.min(items.size(), startIndex + visibleItems + 2);

        // Draw items within scissor
        graphics.method_44379(x + 1, y + 1, x + width - 9, y + height - 1);
        for (int i = startIndex; i < endIndex; i++) {
            int itemY = y + (i * itemHeight) - scrollOffset;

            if (itemY + itemHeight >= y && itemY <= y + height) {
                boolean isHovered = !isDraggingScrollbar && mouseX >= x + 1 && mouseX < x + width - 9 &&
                                  mouseY >= itemY && mouseY < itemY + itemHeight;
                boolean isSelected = (i == selectedIndex);

                // The selected colour takes priority over hover. Hover adds 0x10 to each RGB
                // channel of itemColor.
                int color = isSelected ? selectedColor : (isHovered ? itemColor + 0x101010 : itemColor);
                graphics.method_25294(x + 1, itemY, x + width - 9, itemY + itemHeight, color);

                class_1799 overlay = itemOverlays.get(i);
                int textX = x + 4;
                if (overlay != null && !overlay.method_7960()) {
                    graphics.method_51427(overlay, x + 4, itemY + (itemHeight - 16) / 2);
                    // When an icon is shown, the text moves 20 px right to make room for it.
                    textX = x + 24;
                }

                String itemText = items.get(i);
                int textY = itemY + (itemHeight - 8) / 2;
                graphics.method_51433(minecraft.field_1772, itemText, textX, textY, textColor, false);
            }
        }
        graphics.method_44380();

        // Draw scrollbar if needed
        if (totalHeight > height) {
            int scrollbarX = x + width - 8;
            // The thumb is proportional, with a minimum of 20 px. Example: 100 * 100 / 240 = 41
            // px.
            int scrollbarHeight = Math.max(20, height * height / totalHeight);
            // maxScroll is above 0 here because totalHeight > height.
            int scrollbarY = y + (int) ((float) scrollOffset / maxScroll * (height - scrollbarHeight));

            graphics.method_25294(scrollbarX, y, x + width - 1, y + height, 0xFF101010);
            boolean scrollbarHovered = mouseX >= scrollbarX && mouseX < x + width - 1 &&
                                     mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarHeight;
            int thumbColor = (scrollbarHovered || isDraggingScrollbar) ? scrollbarColor + 0x202020 : scrollbarColor;
            graphics.method_25294(scrollbarX, scrollbarY, x + width - 1, scrollbarY + scrollbarHeight, thumbColor);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible || !enabled || button != 0) return false;
        if (!isMouseOver(mouseX, mouseY)) return false;

        // Check if clicked on scrollbar
        int totalHeight = items.size() * itemHeight;
        if (totalHeight > height) {
            int scrollbarX = x + width - 8;
            int maxScroll = Math.max(0, totalHeight - height);
            int scrollbarHeight = Math.max(20, height * height / totalHeight);
            // The thumb geometry must match render, so that a grab hits the thumb that is drawn.
            int scrollbarY = y + (int) ((float) scrollOffset / maxScroll * (height - scrollbarHeight));

            if (mouseX >= scrollbarX && mouseX < x + width - 1 &&
                mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarHeight) {
                isDraggingScrollbar = true;
                // The drag is measured from these anchors, not from incremental deltas.
                dragStartY = (int) mouseY;
                dragStartScroll = scrollOffset;
                return true;
            }
        }

        // Handle item click
        if (mouseX >= x + 1 && mouseX < x + width - 9) {
            // relativeY is in content pixels, which includes the scroll offset.
            int relativeY = (int) mouseY - y + scrollOffset;
            int clickedIndex = relativeY / itemHeight;
            if (clickedIndex >= 0 && clickedIndex < items.size()) {
                selectedIndex = clickedIndex;
                return true;
            }
        }

        // Any left click inside the widget is consumed, including empty space and the scrollbar
        // track.
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Any left release ends a drag, wherever the mouse is.
            isDraggingScrollbar = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!isDraggingScrollbar) return false;

        int totalHeight = items.size() * itemHeight;
        int maxScroll = Math.max(0, totalHeight - height);
        int scrollbarHeight = Math.max(20, height * height / totalHeight);
        int deltaY = (int) mouseY - dragStartY;
        // Mouse travel is scaled to the thumb's range. Example: a 59 px range and maxScroll 140
        // turn 10 px of movement into 23 px of scroll.
        int scrollDelta = (int) ((float) deltaY / (height - scrollbarHeight) * maxScroll);
        scrollOffset = class_3532.method_15340(dragStartScroll + scrollDelta, 0, maxScroll);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible || !isMouseOver(mouseX, mouseY)) return false;

        int totalHeight = items.size() * itemHeight;
        int maxScroll = Math.max(0, totalHeight - height);
        // One wheel step scrolls one itemHeight.
        scrollOffset = class_3532.method_15340(scrollOffset - (int) (scrollY * itemHeight), 0, maxScroll);
        return true;
    }
}
