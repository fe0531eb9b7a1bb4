/*
 * Provides a client-side dropdown whose list can be narrowed by typing. The full option list is
 * kept in allOptions, and filteredOptions is rebuilt from it by a case-insensitive substring match
 * on searchText whenever the options or the search change. render draws the collapsed button, or
 * the search field while open. renderOverlay draws the visible slice of filtered rows. A click on
 * the button opens the list and focuses the search, typing and keys edit it, and a pick, Escape or
 * an outside click ends in closeOverlay, which resets all search state. Selection is stored as an
 * index into allOptions, so filtered rows are mapped back with indexOf. The list-height formula is
 * repeated in renderOverlay, mouseClicked and mouseScrolled, and the three copies must stay
 * identical.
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
import org.lwjgl.glfw.GLFW;

/**
 * A searchable dropdown widget with keyboard typing support
 */
@Environment(EnvType.CLIENT)
public class SearchableDropdownWidget extends GuiWidget {

    /**
     * Source of truth for options; selectedIndex and the keys of itemOverlays are positions in
     * this list.
     */
    private final List<String> allOptions = new ArrayList<>();
    /**
     * Matching subset of allOptions in the same order; scrollOffset, hovered rows and clicked rows
     * index into this list, not allOptions.
     */
    private final List<String> filteredOptions = new ArrayList<>();
    /**
     * Keyed by allOptions index; setOptions does not touch it, so keys stay tied to positions when
     * the options are replaced.
     */
    private final Map<Integer, class_1799> itemOverlays = new HashMap<>();
    /**
     * Stays 0 even with no options; getSelectedOption then returns an empty string.
     */
    private int selectedIndex = 0;
    private boolean expanded = false;
    private final int backgroundColor;
    private final int hoverColor;
    private final int textColor;
    private Consumer<Integer> onChanged;
    private String searchText = "";
    private boolean searchFocused = false;
    /**
     * Index in filteredOptions of the first row drawn in the open list.
     */
    private int scrollOffset = 0;
    /**
     * Insertion point in searchText, kept between 0 and its length by the edit and arrow-key
     * handlers.
     */
    private int cursorPosition = 0;
    /**
     * Time base for the cursor blink; resetting it to now makes the cursor visible immediately.
     */
    private long lastCursorToggle = 0;

    public SearchableDropdownWidget(String id, int x, int y, int width, int height) {
        // Defaults are an opaque black background, dark grey hover and white text.
        this(id, x, y, width, height, 0xFF000000, 0xFF303030, 0xFFFFFFFF);
    }

    public SearchableDropdownWidget(String id, int x, int y, int width, int height,
                                   int backgroundColor, int hoverColor, int textColor) {
        super(id, x, y, width, height);
        this.backgroundColor = backgroundColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
    }

    public void addOption(String option) {
        allOptions.add(option);
        // Refiltering lets a new option appear at once if it matches the current search.
        updateFilteredOptions();
    }

    public void setOptions(List<String> options) {
        allOptions.clear();
        allOptions.addAll(options);
        updateFilteredOptions();
        // Clamps the selection to the last option, e.g. index 7 with 3 new options becomes 2; an
        // empty list gives 0. onChanged is not fired here.
        if (selectedIndex >= allOptions.size()) {
            selectedIndex = Math.max(0, allOptions.size() - 1);
        }
        scrollOffset = 0;
    }

    private void updateFilteredOptions() {
        filteredOptions.clear();
        // An empty search matches every option, because every string contains the empty string.
        String search = searchText.toLowerCase();

        for (String option : allOptions) {
            if (option.toLowerCase().contains(search)) {
                filteredOptions.add(option);
            }
        }
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values, including the -1 that indexOf returns for a missing string, are
        // ignored silently.
        if (index >= 0 && index < allOptions.size()) {
            selectedIndex = index;
            // Fires on every valid call, even when the index is unchanged.
            if (onChanged != null) {
                onChanged.accept(selectedIndex);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedOption() {
        if (selectedIndex >= 0 && selectedIndex < allOptions.size()) {
            return allOptions.get(selectedIndex);
        }
        return "";
    }

    public List<String> getOptions() {
        // Returns a copy, so callers cannot change allOptions through it.
        return new ArrayList<>(allOptions);
    }

    public void setOnChanged(Consumer<Integer> onChanged) {
        this.onChanged = onChanged;
    }

    /**
     * Sets an item to display at the left of a dropdown option
     * @param index The index of the option
     * @param itemStack The item to display (null or empty to remove)
     */
    public void setItemOverlay(int index, class_1799 itemStack) {
        // Only indices within the current option count are accepted; a null or empty stack removes
        // the entry.
        if (index >= 0 && index < allOptions.size()) {
            if (itemStack != null && !itemStack.method_7960()) {
                itemOverlays.put(index, itemStack);
            } else {
                itemOverlays.remove(index);
            }
        }
    }

    /**
     * Sets multiple item overlays at once
     */
    public void setItemOverlays(Map<Integer, class_1799> overlays) {
        // Replaces every entry; unlike setItemOverlay, keys are not range-checked.
        itemOverlays.clear();
        if (overlays != null) {
            itemOverlays.putAll(overlays);
        }
    }

    /**
     * Clears all item overlays
     */
    public void clearItemOverlays() {
        itemOverlays.clear();
    }

    /**
     * Gets the item overlay for a specific index
     */
    public class_1799 getItemOverlay(int index) {
        return itemOverlays.get(index);
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        // Always render the main dropdown button (even when expanded)
        boolean mainHovered = !expanded && isMouseOver(mouseX, mouseY);
        // The hover highlight is suppressed while the list is open.
        int mainColor = mainHovered ? hoverColor : backgroundColor;

        graphics.method_25294(x, y, x + width, y + height, mainColor);

        // Border
        graphics.method_25294(x, y, x + width, y + 1, 0xFFFFFFFF);
        // Light top and left edges with dark right and bottom edges give a raised bevel.
        graphics.method_25294(x, y, x + 1, y + height, 0xFFFFFFFF);
        graphics.method_25294(x + width - 1, y, x + width, y + height, 0xFF000000);
        graphics.method_25294(x, y + height - 1, x + width, y + height, 0xFF000000);

        // While open with search focus, the button area shows the search text in place of the
        // selected option.
        if (expanded && searchFocused) {
            // Show search text
            int textX = x + 4;
            // Centres the 8-pixel text line; a height of 20 gives y + 6.
            int textY = y + (height - 8) / 2;

            // A grey placeholder is shown while nothing has been typed.
            String displayText = searchText.isEmpty() ? "Type to search..." : searchText;
            int color = searchText.isEmpty() ? 0xFF808080 : textColor;

            graphics.method_51433(minecraft.field_1772, displayText, textX, textY, color, false);

            // Draw cursor
            if (System.currentTimeMillis() - lastCursorToggle < 500) {
                // The cursor x is the pixel width of the text before the cursor; Math.min guards a
                // cursor past the end.
                int cursorX = textX + minecraft.field_1772.method_1727(
                    searchText.substring(0, Math.min(cursorPosition, searchText.length()))
                );
                graphics.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFFFFFFF);
            }

            // The cursor shows during the first 500 ms of each 1000 ms cycle, and the timestamp
            // restarts once a full cycle has passed.
            if (System.currentTimeMillis() - lastCursorToggle >= 1000) {
                lastCursorToggle = System.currentTimeMillis();
            }
        } else {
            // Show selected option
            String sel = getSelectedOption();
            int textX = x + 4;
            int textY = y + (height - 8) / 2;

            // Draw selected item overlay if exists
            class_1799 overlay = itemOverlays.get(selectedIndex);
            // Centres the 16-pixel item vertically, then shifts the text 20 px right to clear it.
            if (overlay != null && !overlay.method_7960()) {
                graphics.method_51427(overlay, x + 2, y + (height - 16) / 2);
                textX += 20; // Shift text to make room for item
            }

            graphics.method_51433(minecraft.field_1772, sel, textX, textY, textColor, false);
        }

        // Arrow
        int arrowX = x + width - 12;
        // arrowY is the vertical middle of the button.
        int arrowY = y + height / 2;

        // Stacked rows 5, 3 and 1 px wide form a downward arrow; the expanded branch reverses them
        // to point up.
        if (!expanded) {
            graphics.method_25294(arrowX + 2, arrowY - 1, arrowX + 7, arrowY, textColor);
            graphics.method_25294(arrowX + 3, arrowY, arrowX + 6, arrowY + 1, textColor);
            graphics.method_25294(arrowX + 4, arrowY + 1, arrowX + 5, arrowY + 2, textColor);
        } else {
            graphics.method_25294(arrowX + 4, arrowY - 2, arrowX + 5, arrowY - 1, textColor);
            graphics.method_25294(arrowX + 3, arrowY - 1, arrowX + 6, arrowY, textColor);
            graphics.method_25294(arrowX + 2, arrowY, arrowX + 7, arrowY + 1, textColor);
        }
    }

    @Override
    public void renderOverlay(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible || !expanded) return;

        // Render expanded dropdown as overlay
        int itemHeight = 20;

        // Calculate available space below the dropdown
        int spaceBelow = screen.field_22790 - (y + height) - 6; // 6 pixels margin
        // Visible rows are clamped to 5..15. For example, a screen height of 240 with y + height =
        // 100 gives spaceBelow 134, which gives 6 rows. With little space the minimum of 5 still
        // applies.
        int maxVisible = Math.max(5, Math.min(15, spaceBelow / itemHeight));
        int totalItems = filteredOptions.size();
        int visibleItems = Math.min(totalItems, maxVisible);
        // The extra 2 px are the 1-px top and bottom borders.
        int expandedHeight = visibleItems * itemHeight + 2;
        int listTop = y + height;

        // List background
        graphics.method_25294(x, listTop, x + width, listTop + expandedHeight, 0xFF1A1A1A);

        // List border
        graphics.method_25294(x, listTop, x + width, listTop + 1, 0xFFFFFFFF);
        graphics.method_25294(x, listTop, x + 1, listTop + expandedHeight, 0xFFFFFFFF);
        graphics.method_25294(x + width - 1, listTop, x + width, listTop + expandedHeight, 0xFF000000);
        graphics.method_25294(x, listTop + expandedHeight - 1, x + width, listTop + expandedHeight, 0xFF000000);

        // Add scissor to clip content to dropdown bounds (prevents overflow)
        graphics.method_44379(x + 1, listTop + 1, x + width - 1, listTop + expandedHeight - 1);

        // Determine which item is hovered
        int hoveredIndex = -1;
        // The right 10 px belong to the scrollbar and do not count for hover; the row is the pixel
        // offset divided by 20, plus scrollOffset.
        if (mouseX >= x && mouseX < x + width - 10 &&
            mouseY >= listTop && mouseY < listTop + expandedHeight) {
            hoveredIndex = (mouseY - listTop) / itemHeight + scrollOffset;
        }

        // Options (only render visible ones)
        for (int i = 0; i < visibleItems; i++) {
            // optIndex addresses filteredOptions, and actualIndex below maps it back to
            // allOptions. With duplicate strings, every copy maps to the first one's index.
            int optIndex = i + scrollOffset;
            if (optIndex >= totalItems) break;

            // Get filtered option and find its original index in allOptions
            String filteredOption = filteredOptions.get(optIndex);
            int actualIndex = allOptions.indexOf(filteredOption);

            // Rows start 1 px down, below the top border.
            int rowTop = listTop + 1 + i * itemHeight;

            boolean isHovered = optIndex == hoveredIndex;
            boolean isSelected = actualIndex == selectedIndex;

            // The selected colour takes precedence over the hover colour.
            int rowColor = isSelected ? 0xFF2A2A6E : (isHovered ? hoverColor : backgroundColor);
            // Rows end 11 px short of the right edge, leaving the scrollbar column.
            graphics.method_25294(x + 1, rowTop, x + width - 11, rowTop + itemHeight, rowColor);

            // Draw item overlay if exists
            class_1799 overlay = itemOverlays.get(actualIndex);
            int textX = x + 4;

            if (overlay != null && !overlay.method_7960()) {
                // Item icons sit 2 px down, centring 16 px in a 20-px row.
                graphics.method_51427(overlay, x + 2, rowTop + 2);
                textX += 20; // Shift text to make room for item
            }

            // (20 - 8) / 2 = 6 centres the text in the row.
            int rowTextY = rowTop + (itemHeight - 8) / 2;

            // Highlight matching text
            if (!searchText.isEmpty()) {
                String optLower = filteredOption.toLowerCase();
                String searchLower = searchText.toLowerCase();
                // Finds the first case-insensitive occurrence and splits the original string
                // around it. For example, "Oak Log" with the search "log" gives "Oak ", a yellow
                // "Log" and an empty remainder.
                int matchIndex = optLower.indexOf(searchLower);

                if (matchIndex >= 0) {
                    String before = filteredOption.substring(0, matchIndex);
                    String match = filteredOption.substring(matchIndex, matchIndex + searchText.length());
                    String after = filteredOption.substring(matchIndex + searchText.length());

                    graphics.method_51433(minecraft.field_1772, before, textX, rowTextY, textColor, false);
                    int matchX = textX + minecraft.field_1772.method_1727(before);
                    graphics.method_51433(minecraft.field_1772, match, matchX, rowTextY, 0xFFFFFF00, false);
                    int afterX = matchX + minecraft.field_1772.method_1727(match);
                    graphics.method_51433(minecraft.field_1772, after, afterX, rowTextY, textColor, false);
                } else {
                    graphics.method_51433(minecraft.field_1772, filteredOption, textX, rowTextY, textColor, false);
                }
            } else {
                graphics.method_51433(minecraft.field_1772, filteredOption, textX, rowTextY, textColor, false);
            }
        }

        // Disable scissor
        graphics.method_44380();

        // Draw scrollbar if needed
        if (totalItems > visibleItems) {
            // The track sits in the 10-px strip that rows and hover leave free.
            int barX = x + width - 9;
            int barTop = listTop + 2;
            int barBottom = listTop + expandedHeight - 2;
            int barHeight = barBottom - barTop;

            // Draw track
            graphics.method_25294(barX, barTop, barX + 6, barBottom, 0xFF0A0A0A);

            // Draw thumb
            int thumbHeight = Math.max(10, (barHeight * visibleItems) / totalItems);
            // Thumb length is proportional to the visible share, with a minimum of 10 px. Its top
            // moves over barHeight - thumbHeight. For example, 5 of 20 rows (barHeight 98) gives a
            // thumb of 24; at the maximum offset of 15 the thumb top is barTop + 74, so it ends
            // exactly at barBottom.
            int maxScroll = Math.max(1, totalItems - visibleItems);
            int thumbTop = barTop + (scrollOffset * (barHeight - thumbHeight)) / maxScroll;

            graphics.method_25294(barX + 1, thumbTop, barX + 5, thumbTop + thumbHeight, 0xFF606060);
        }

        // Draw "no results" if empty
        if (totalItems == 0 && !searchText.isEmpty()) {
            // Shown only for an empty result of a non-empty search.
            int msgY = listTop + 10;
            graphics.method_51433(minecraft.field_1772, "No matches found", x + 10, msgY, 0xFF808080, false);
        }
    }

    @Override
    public boolean hasOverlayActive() {
        // Reports an open list only while the widget is also visible and enabled.
        return expanded && visible && enabled;
    }

    @Override
    public void closeOverlay() {
        // Clearing searchText and refiltering restores the full list for the next opening; the
        // selection is kept.
        expanded = false;
        searchFocused = false;
        searchText = "";
        scrollOffset = 0;
        cursorPosition = 0;
        updateFilteredOptions();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left mouse button (0) is handled.
        if (!visible || !enabled || button != 0) return false;

        if (!expanded) {
            // Clicking main button
            if (isMouseOver(mouseX, mouseY)) {
                // Opening starts a fresh search, so filteredOptions holds every option and the
                // cursor blink restarts.
                expanded = true;
                searchFocused = true;
                searchText = "";
                cursorPosition = 0;
                scrollOffset = 0;
                updateFilteredOptions();
                lastCursorToggle = System.currentTimeMillis();
                return true;
            }
            return false;
        } else {
            // Clicking in expanded dropdown
            int itemHeight = 20;
            int listTop = y + height;

            // Calculate same dimensions as render
            int spaceBelow = screen.field_22790 - (y + height) - 6;
            // Must match renderOverlay exactly, or clicks would land on different rows than those
            // drawn.
            int maxVisible = Math.max(5, Math.min(15, spaceBelow / itemHeight));
            int visibleItems = Math.min(filteredOptions.size(), maxVisible);
            int expandedHeight = visibleItems * itemHeight + 2;

            // Click in list
            if (mouseX >= x && mouseX < x + width - 10 &&
                mouseY >= listTop && mouseY < listTop + expandedHeight) {
                // Truncation maps a y offset of 0..19 to row 0, 20..39 to row 1, and so on.
                int localRow = (int) ((mouseY - listTop) / itemHeight);
                int index = scrollOffset + localRow;
                // setSelectedIndex runs before closeOverlay, so onChanged fires while the list is
                // still marked open.
                if (index >= 0 && index < filteredOptions.size()) {
                    // Find the actual index in allOptions
                    String selected = filteredOptions.get(index);
                    int actualIndex = allOptions.indexOf(selected);
                    setSelectedIndex(actualIndex);
                }
                closeOverlay();
                return true;
            }

            // Click outside - close
            closeOverlay();
            // A click anywhere outside the list closes it and still returns true.
            return true;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Unlike mouseClicked, this handler does not check enabled.
        if (!visible || !expanded) return false;

        // Calculate same dimensions as render
        int itemHeight = 20;
        int spaceBelow = screen.field_22790 - (y + height) - 6;
        int maxVisible = Math.max(5, Math.min(15, spaceBelow / itemHeight));
        int visibleItems = Math.min(filteredOptions.size(), maxVisible);

        // Scroll if needed
        if (filteredOptions.size() > visibleItems) {
            int maxOffset = Math.max(0, filteredOptions.size() - visibleItems);
            // Positive scrollY (wheel up) lowers the offset, and the result is clamped to
            // 0..maxOffset. The cast truncates fractions, so a 0.5 step scrolls nothing. For
            // example, offset 0 with scrollY -1 gives offset 1.
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset - (int) scrollY));
            return true;
        }

        return false;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        // Input is accepted only while the list is open and the search is focused.
        if (!visible || !expanded || !searchFocused) return false;

        // Accept letters, digits, whitespace, '_', '-' and ':'
        if (Character.isLetterOrDigit(chr) || Character.isWhitespace(chr) ||
            chr == '_' || chr == '-' || chr == ':') {
            // Inserts at the cursor, moves the cursor past the new character, and returns to the
            // top of the shrunken result list.
            searchText = searchText.substring(0, cursorPosition) + chr +
                        searchText.substring(cursorPosition);
            cursorPosition++;
            scrollOffset = 0; // Reset scroll when searching
            updateFilteredOptions();
            lastCursorToggle = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !expanded || !searchFocused) return false;

        // Backspace removes the character before the cursor and moves the cursor back.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && cursorPosition > 0) {
            searchText = searchText.substring(0, cursorPosition - 1) +
                        searchText.substring(cursorPosition);
            cursorPosition--;
            scrollOffset = 0; // Reset scroll when searching
            updateFilteredOptions();
            lastCursorToggle = System.currentTimeMillis();
            return true;
        }

        // Delete removes the character at the cursor; the cursor and scrollOffset stay where they
        // are.
        if (keyCode == GLFW.GLFW_KEY_DELETE && cursorPosition < searchText.length()) {
            searchText = searchText.substring(0, cursorPosition) +
                        searchText.substring(cursorPosition + 1);
            updateFilteredOptions();
            lastCursorToggle = System.currentTimeMillis();
            return true;
        }

        // The arrow keys move the cursor within 0..length; at either end the key falls through and
        // returns false.
        if (keyCode == GLFW.GLFW_KEY_LEFT && cursorPosition > 0) {
            cursorPosition--;
            lastCursorToggle = System.currentTimeMillis();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_RIGHT && cursorPosition < searchText.length()) {
            cursorPosition++;
            lastCursorToggle = System.currentTimeMillis();
            return true;
        }

        // Escape - close
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            closeOverlay();
            return true;
        }

        // Enter - select the first visible match
        if (keyCode == GLFW.GLFW_KEY_ENTER) {
            if (!filteredOptions.isEmpty()) {
                // Picks the filtered option at scrollOffset, which is the top visible row;
                // Math.min guards an offset past the end.
                String selected = filteredOptions.get(Math.min(scrollOffset, filteredOptions.size() - 1));
                int actualIndex = allOptions.indexOf(selected);
                setSelectedIndex(actualIndex);
            }
            // Enter closes the list even when nothing matches.
            closeOverlay();
            return true;
        }

        // Returning false leaves any other key to other handlers.
        return false;
    }
}
