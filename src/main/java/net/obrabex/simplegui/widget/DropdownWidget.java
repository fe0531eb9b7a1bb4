/*
 * Implements a select box that shows the chosen option as a single button and, once clicked open,
 * lists every option in a panel below it drawn during the overlay pass. The options list,
 * selectedIndex, expanded flag and row-based scrollOffset are shared state. render draws only the
 * closed button. renderOverlay paints the open list, mouseClicked opens it or picks a row and
 * closes it, and mouseScrolled moves the window of rows. Those three methods each recompute the
 * visible row count from the screen height with the same formula, so any change to one must be
 * mirrored in the others. Selection changes reach listeners through setSelectedIndex.
 */
package net.obrabex.simplegui.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;

/**
 * Dropdown/select widget — closed by default, expands as overlay when clicked.
 * The expanded list is drawn in the overlay pass so it appears on top.
 */
@Environment(EnvType.CLIENT)
public class DropdownWidget extends GuiWidget {

    /**
     * List order defines the indices used by selectedIndex, scrollOffset and the keys of
     * itemOverlays.
     */
    private final List<String> options = new ArrayList<>();
    /**
     * Keyed by option position; setOptions leaves these entries in place, so a key refers to
     * whatever option now sits at that index.
     */
    private final Map<Integer, class_1799> itemOverlays = new HashMap<>();
    /**
     * Starts at 0 even with no options, in which case getSelectedOption returns an empty string.
     */
    private int selectedIndex = 0;
    private boolean expanded = false;

    private final int backgroundColor;
    private final int hoverColor;
    private final int textColor;

    private Consumer<Integer> onChanged;
    /**
     * Counts rows, not pixels; it is reset to 0 on opening, on closeOverlay and in setOptions.
     */
    private int scrollOffset = 0;

    public DropdownWidget(String id, int x, int y, int width, int height) {
        this(id, x, y, width, height, 0xFF000000, 0xFF303030, 0xFFFFFFFF);
    }

    public DropdownWidget(String id, int x, int y, int width, int height,
                          int backgroundColor, int hoverColor, int textColor) {
        super(id, x, y, width, height);
        this.backgroundColor = backgroundColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setOptions(List<String> options) {
        this.options.clear();
        this.options.addAll(options);
        // Clamps without firing onChanged: selected index 4 with a new two-option list becomes 1,
        // and an empty list gives 0.
        if (selectedIndex >= this.options.size()) {
            selectedIndex = Math.max(0, this.options.size() - 1);
        }
        scrollOffset = 0;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indices are ignored silently; a valid index fires onChanged even when it
        // equals the current selection.
        if (index >= 0 && index < options.size()) {
            this.selectedIndex = index;
            if (onChanged != null) {
                onChanged.accept(selectedIndex);
            }
        }
    }

    public int getSelectedIndex() { return selectedIndex; }

    public String getSelectedOption() {
        if (selectedIndex >= 0 && selectedIndex < options.size()) {
            return options.get(selectedIndex);
        }
        return "";
    }

    /**
     * Returns a copy, so edits to it never change the widget.
     */
    public List<String> getOptions() { return new ArrayList<>(options); }

    public void setOnChanged(Consumer<Integer> onChanged) {
        this.onChanged = onChanged;
    }

    public void setItemOverlay(int index, class_1799 itemStack) {
        if (index >= 0 && index < options.size()) {
            // A null or empty stack removes the entry instead of storing it.
            if (itemStack != null && !itemStack.method_7960()) {
                itemOverlays.put(index, itemStack);
            } else {
                itemOverlays.remove(index);
            }
        }
    }

    /**
     * Unlike setItemOverlay, keys are not checked against the option count.
     */
    public void setItemOverlays(Map<Integer, class_1799> overlays) {
        itemOverlays.clear();
        if (overlays != null) itemOverlays.putAll(overlays);
    }

    public void clearItemOverlays() { itemOverlays.clear(); }

    public class_1799 getItemOverlay(int index) { return itemOverlays.get(index); }

    /**
     * Normal render pass — only draws the closed (collapsed) button.
     */
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        // Hover highlight is suppressed while open so the button does not light up under the list.
        boolean mainHovered = !expanded && isMouseOver(mouseX, mouseY);
        int mainColor = mainHovered ? hoverColor : backgroundColor;

        // Border + fill
        graphics.method_25294(x, y, x + width, y + height, mainColor);
        // Light top and left edges and dark right and bottom edges give a raised look.
        graphics.method_25294(x, y, x + width, y + 1, 0xFFFFFFFF);
        graphics.method_25294(x, y, x + 1, y + height, 0xFFFFFFFF);
        graphics.method_25294(x + width - 1, y, x + width, y + height, 0xFF000000);
        graphics.method_25294(x, y + height - 1, x + width, y + height, 0xFF000000);

        String sel = getSelectedOption();
        int textX = x + 4;
        // Centres 8 px text: height 20 puts the text at y + 6.
        int textY = y + (height - 8) / 2;
        graphics.method_51433(minecraft.field_1772, sel, textX, textY, textColor, false);
    }

    /**
     * Overlay render pass — draws the expanded dropdown list on top.
     */
    @Override
    public void renderOverlay(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible || !expanded) return;

        int itemHeight = height;
        int screenHeight = screen.field_22790;

        // size the dropdown list based on available space below the widget
        // keep a small bottom margin so lists don't touch the edge
        int bottomMargin = 6;
        // Example: screen height 240, y 100, height 20 gives 240 - 120 - 6 = 114 px, so 114 / 20 =
        // 5 rows fit.
        int spaceBelow = screenHeight - (y + height) - bottomMargin;
        // Always at least one row, even when no space remains below, so the panel can run past the
        // screen edge.
        int maxVisible = Math.max(1, spaceBelow / itemHeight);
        int totalItems = options.size();
        int visibleItems = Math.min(totalItems, maxVisible);
        int expandedHeight = visibleItems * itemHeight;

        // draw background and border for the dropdown list
        int listY = y + height;
        graphics.method_25294(x, listY, x + width, listY + expandedHeight, backgroundColor);
        graphics.method_25294(x, listY, x + width, listY + 1, 0xFFFFFFFF);
        graphics.method_25294(x, listY + expandedHeight - 1, x + width, listY + expandedHeight, 0xFF000000);

        // clip the list contents so items never render outside the panel
        graphics.method_44379(x + 1, listY + 1, x + width - 1, listY + expandedHeight - 1);

        int hoverIndex = -1;
        if (mouseX >= x && mouseX < x + width && mouseY >= listY && mouseY < listY + expandedHeight) {
            // Row under the cursor plus scrollOffset: listY 120, mouseY 145, row height 20 gives
            // row 1, then index 1 + scrollOffset.
            hoverIndex = (mouseY - listY) / itemHeight + scrollOffset;
        }

        for (int i = 0; i < visibleItems; i++) {
            int optIndex = i + scrollOffset;
            // Guards against an offset that leaves fewer options than visible rows.
            if (optIndex >= totalItems) break;
            int itemY = listY + i * itemHeight;
            boolean hovered = (optIndex == hoverIndex);
            int bg = hovered ? hoverColor : backgroundColor;

            graphics.method_25294(x + 1, itemY, x + width - 1, itemY + itemHeight, bg);

            String opt = options.get(optIndex);
            int ty = itemY + (itemHeight - 8) / 2;
            graphics.method_51433(minecraft.field_1772, opt, x + 4, ty, textColor, false);

            class_1799 overlay = itemOverlays.get(optIndex);
            if (overlay != null) {
                // Icon sits 20 px from the right edge, centred for a 16 px item.
                graphics.method_51427(overlay, x + width - 20, itemY + (itemHeight - 16) / 2);
            }
        }

        // end clipping of dropdown contents
        graphics.method_44380();

        // draw compact scrollbar if needed
        if (totalItems > visibleItems) {
            int sbX = x + width - 3;
            int sbTop = listY + 2;
            int sbBottom = listY + expandedHeight - 2;
            graphics.method_25294(sbX, sbTop, sbX + 2, sbBottom, 0xFF303030);

            // The thumb is at least 6 px. With a 100 px list, 5 visible rows and 10 options it is
            // 100 * 5 / 10 = 50 px, leaving 46 px of travel in the 96 px track.
            int thumbHeight = Math.max(6, expandedHeight * visibleItems / totalItems);
            int thumbRange = (sbBottom - sbTop) - thumbHeight;
            // Continuing the example above, the offset can reach 10 - 5 = 5, and offset 5 places
            // the thumb at sbTop + 46, ending exactly at sbBottom; Math.max avoids dividing by
            // zero.
            int thumbY = sbTop + (scrollOffset * thumbRange) / Math.max(1, (totalItems - visibleItems));
            graphics.method_25294(sbX, thumbY, sbX + 2, thumbY + thumbHeight, 0xFF808080);
        }
    }

    @Override
    public boolean hasOverlayActive() {
        // Also requires enabled, which renderOverlay does not check.
        return expanded && visible && enabled;
    }

    @Override
    public void closeOverlay() {
        // Closing drops the scroll position so the next open starts at the top.
        expanded = false;
        scrollOffset = 0;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 is handled; other buttons pass through.
        if (!visible || !enabled || button != 0) return false;

        if (!expanded) {
            // Click on the closed button — toggle open
            if (isMouseOver(mouseX, mouseY)) {
                expanded = true;
                scrollOffset = 0;
                return true;
            }
            return false;
        } else {
            // Click while expanded — pick an item or close
            int itemHeight = height;
            int listY = y + height;

            int bottomMargin = 6;
            // Must match renderOverlay exactly, or clicks map to different rows than the ones
            // drawn.
            int spaceBelow = screen.field_22790 - (y + height) - bottomMargin;
            int maxVisible = Math.max(1, spaceBelow / itemHeight);
            int visibleItems = Math.min(options.size(), maxVisible);
            int expandedHeight = visibleItems * itemHeight;

            if (mouseX >= x && mouseX < x + width && mouseY >= listY && mouseY < listY + expandedHeight) {
                int localRow = (int) ((mouseY - listY) / itemHeight);
                int index = scrollOffset + localRow;
                // Goes through setSelectedIndex so onChanged fires for the pick.
                if (index >= 0 && index < options.size()) setSelectedIndex(index);
                expanded = false;
                return true;
            }

            // Clicked outside the expanded list — close
            expanded = false;
            // Any click while open is consumed, including one on the closed button itself, which
            // just closes the list.
            return true;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible || !expanded) return false;

        int itemHeight = height;
        int screenHeight = screen.field_22790;
        int bottomMargin = 6;
        int spaceBelow = screenHeight - (y + height) - bottomMargin;
        int maxVisible = Math.max(1, spaceBelow / itemHeight);
        int visibleItems = Math.min(options.size(), maxVisible);
        // When every option fits, returns false so the scroll can reach other handlers.
        if (options.size() > visibleItems) {
            int maxOffset = Math.max(0, options.size() - visibleItems);
            // Each scroll unit moves one row, and positive scrollY moves toward the top. The cast
            // truncates, so 0.5 does nothing. With maxOffset 5, offset 4 and scrollY -3, the
            // result is 7, clamped to 5.
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset - (int) scrollY));
            return true;
        }
        return false;
    }
}
