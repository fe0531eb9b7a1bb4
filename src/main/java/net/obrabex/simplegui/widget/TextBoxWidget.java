/*
 * Holds one line of editable text with a cursor and a selection, draws it, and edits it from mouse
 * clicks, key presses and typed characters. The cursor and both selection ends are indexes into
 * value, and each editing path resets them and passes the new text to onChanged. render reads the
 * same indexes and keeps displayOffset, a horizontal scroll in pixels, so the cursor stays in
 * view; mouseClicked reuses that offset to map a click back to an index. Keys and typed characters
 * only act after focus is gained, by a click inside the box or by setFocused.
 */
package net.obrabex.simplegui.widget;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import org.lwjgl.glfw.GLFW;

/**
 * Text input widget with placeholder, password mode, and selection support
 */
@Environment(EnvType.CLIENT)
public class TextBoxWidget extends GuiWidget {

    private String value = "";
    private String hint = "";
    private int maxLength = 32;
    private boolean focused = false;
    /**
     * Index from 0 to value.length(); the cursor sits just before the character at this index.
     */
    private int cursorPosition = 0;
    /**
     * selectionStart is the fixed end and selectionEnd the end that follows the cursor; either may
     * be the larger, so readers sort them, and equal values mean nothing is selected.
     */
    private int selectionStart = 0;
    private int selectionEnd = 0;
    /**
     * Kept between frames and only changed by render when the cursor would leave the inner width.
     */
    private int displayOffset = 0;  // For scrolling long text
    /**
     * Together with cursorVisible this makes the cursor flip about every 500 ms, checked once per
     * rendered frame.
     */
    private long lastCursorToggle = 0;
    private boolean cursorVisible = true;

    private final int backgroundColor;
    private final int borderColor;
    private final int textColor;
    private final int hintColor;
    private Consumer<String> onChanged;
    private boolean isPassword = false;

    public TextBoxWidget(String id, int x, int y, int width, int height) {
        // Packed ARGB colours with full alpha: black background, grey border, light text and a
        // darker grey hint.
        this(id, x, y, width, height, 0xFF000000, 0xFFA0A0A0, 0xFFE0E0E0, 0xFF707070);
    }

    public TextBoxWidget(String id, int x, int y, int width, int height,
                         int backgroundColor, int borderColor, int textColor, int hintColor) {
        super(id, x, y, width, height);
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.hintColor = hintColor;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setValue(String value) {
        // Longer text is cut to its first maxLength characters, e.g. a 40-character string with
        // the default 32 keeps characters 0 to 31.
        this.value = value.substring(0, Math.min(value.length(), maxLength));
        this.cursorPosition = class_3532.method_15340(cursorPosition, 0, this.value.length());
        // Any selection is dropped by putting both ends on the cursor that was just checked
        // against the new text.
        this.selectionStart = this.selectionEnd = cursorPosition;
        // The listener also fires when code, not the user, sets the text.
        if (onChanged != null) onChanged.accept(this.value);
    }

    public String getValue() {
        return value;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Only a shortened text needs the indexes capped, so later substring calls stay in range;
        // the listener is not called for this cut.
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            cursorPosition = Math.min(cursorPosition, value.length());
            selectionStart = Math.min(selectionStart, value.length());
            selectionEnd = Math.min(selectionEnd, value.length());
        }
    }

    public void setOnChanged(Consumer<String> onChanged) {
        this.onChanged = onChanged;
    }

    public void setPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        // Losing focus collapses the selection onto the cursor so no highlight or copy range is
        // left; gaining focus keeps the indexes.
        if (!focused) {
            selectionStart = selectionEnd = cursorPosition;
        }
    }

    public boolean isFocused() {
        return focused;
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        // Draw background
        graphics.method_25294(x, y, x + width, y + height, backgroundColor);

        // Draw border
        int border = focused ? 0xFFFFFFFF : borderColor;
        // Four one-pixel strips just outside the box, top, bottom, left and right; the side strips
        // span only the inner height, so the top and bottom strips supply the corners.
        graphics.method_25294(x - 1, y - 1, x + width + 1, y, border);
        graphics.method_25294(x - 1, y + height, x + width + 1, y + height + 1, border);
        graphics.method_25294(x - 1, y, x, y + height, border);
        graphics.method_25294(x + width, y, x + width + 1, y + height, border);

        // Draw text content or hint
        String displayText = isPassword ? "*".repeat(value.length()) : value;
        // The hint only shows in an empty, unfocused box; a focused empty box shows just the
        // cursor.
        boolean showHint = value.isEmpty() && !focused && !hint.isEmpty();
        String renderText = showHint ? hint : displayText;
        int renderColor = showHint ? hintColor : textColor;

        // Centres 8-pixel-tall text, e.g. height 20 gives textY = y + 6.
        int textY = y + (height - 8) / 2;
        // Text starts 4 pixels in from the left, and innerWidth leaves 4 more on the right.
        int innerWidth = width - 8;

        if (!showHint && focused) {
            // Calculate cursor position and handle scrolling
            String beforeCursor = isPassword ? "*".repeat(cursorPosition) : value.substring(0, cursorPosition);
            // Pixel width of everything before the cursor, which is its distance from the
            // unscrolled text start.
            int cursorX = minecraft.field_1772.method_1727(beforeCursor);

            // Adjust display offset to keep cursor visible
            if (cursorX - displayOffset < 0) {
                displayOffset = cursorX;
            } else if (cursorX - displayOffset > innerWidth) {
                displayOffset = cursorX - innerWidth;
            }

            // Draw selection highlight
            if (selectionStart != selectionEnd) {
                // After selecting leftwards with Shift the fixed end is the larger index, so both
                // ends are sorted first.
                int start = Math.min(selectionStart, selectionEnd);
                int end = Math.max(selectionStart, selectionEnd);
                String beforeSelection = isPassword ? "*".repeat(start) : value.substring(0, start);
                String selection = isPassword ? "*".repeat(end - start) : value.substring(start, end);
                int selStartX = x + 4 + minecraft.field_1772.method_1727(beforeSelection) - displayOffset;
                int selWidth = minecraft.field_1772.method_1727(selection);
                // The highlight is drawn before the text so the characters stay on top of it, and
                // kept to the text's clip area, which is not set yet.
                graphics.method_25294(Math.max(selStartX, x + 2), y + 2,
                    Math.min(selStartX + selWidth, x + width - 2), y + height - 2, 0xFF0000FF);
            }

            // Draw cursor (blinking)
            long currentTime = System.currentTimeMillis();
            // Wall-clock time drives the blink, so its rate does not depend on frame rate, but it
            // only advances while the box is focused and drawn.
            if (currentTime - lastCursorToggle > 500) {
                cursorVisible = !cursorVisible;
                lastCursorToggle = currentTime;
            }

            if (cursorVisible) {
                // Same padding and scroll as the text, so the one-pixel bar lands just before the
                // character at the cursor.
                int cursorDrawX = x + 4 + cursorX - displayOffset;
                graphics.method_25294(cursorDrawX, y + 2, cursorDrawX + 1, y + height - 2, 0xFFD0D0D0);
            }
        }

        // Clip text to widget bounds
        graphics.method_44379(x + 2, y + 1, x + width - 2, y + height - 1);
        // Drawn at x + 4 minus the scroll, so text scrolled past the left edge falls outside the
        // clip area set just above.
        graphics.method_51433(minecraft.field_1772, renderText, x + 4 - displayOffset, textY, renderColor, false);
        graphics.method_44380();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible || !enabled) return false;

        // Every click, inside or outside, sets focus from where it landed, so clicking elsewhere
        // unfocuses the box and collapses its selection.
        boolean wasOver = isMouseOver(mouseX, mouseY);
        setFocused(wasOver);

        if (wasOver && button == 0) {
            // Calculate cursor position from click
            int relativeX = (int) mouseX - x - 4 + displayOffset;
            int newCursor = 0;
            int currentWidth = 0;

            String displayText = isPassword ? "*".repeat(value.length()) : value;
            // Walks characters left to right and places the cursor before the first one whose
            // midpoint lies right of the click; if none does, the pass with i equal to the length
            // puts it at the end. Example: with 6-pixel characters and relativeX 8, index 0 checks
            // 0 + 3 > 8 (no), index 1 checks 6 + 3 > 8 (yes), so the cursor lands at 1.
            for (int i = 0; i <= displayText.length(); i++) {
                if (i < displayText.length()) {
                    int charWidth = minecraft.field_1772.method_1727(String.valueOf(displayText.charAt(i)));
                    if (currentWidth + charWidth / 2 > relativeX) {
                        newCursor = i;
                        break;
                    }
                    currentWidth += charWidth;
                } else {
                    newCursor = i;
                }
            }

            cursorPosition = newCursor;
            selectionStart = selectionEnd = cursorPosition;
            return true;
        }

        // Clicks with other buttons inside the box still return true, after focusing it.
        return wasOver;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !focused || !enabled) return false;

        boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
        boolean ctrl = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;

        // Handle keyboard shortcuts
        if (ctrl) {
            switch (keyCode) {
                // The fixed end stays at 0 and the moving end goes to the end, so a following
                // Shift+Left shrinks the selection from the right.
                case GLFW.GLFW_KEY_A -> {
                    selectionStart = 0;
                    selectionEnd = value.length();
                    cursorPosition = value.length();
                    return true;
                }
                case GLFW.GLFW_KEY_C -> {
                    if (selectionStart != selectionEnd) {
                        int start = Math.min(selectionStart, selectionEnd);
                        int end = Math.max(selectionStart, selectionEnd);
                        // Copies the real characters, not asterisks, even in password mode.
                        minecraft.field_1774.method_1455(value.substring(start, end));
                    }
                    return true;
                }
                case GLFW.GLFW_KEY_X -> {
                    if (selectionStart != selectionEnd) {
                        int start = Math.min(selectionStart, selectionEnd);
                        int end = Math.max(selectionStart, selectionEnd);
                        minecraft.field_1774.method_1455(value.substring(start, end));
                        deleteSelection();
                    }
                    return true;
                }
                // Pasting goes through insertText, so a clipboard string that would pass maxLength
                // is not inserted at all, though a selection it replaces is still deleted.
                case GLFW.GLFW_KEY_V -> {
                    String clipboard = minecraft.field_1774.method_1460();
                    insertText(clipboard);
                    return true;
                }
            }
        }

        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (selectionStart != selectionEnd) {
                    deleteSelection();
                } else if (cursorPosition > 0) {
                    // Removes the character before the cursor, e.g. "abc" with the cursor at 2
                    // becomes "ac" with the cursor at 1.
                    value = value.substring(0, cursorPosition - 1) + value.substring(cursorPosition);
                    cursorPosition--;
                    selectionStart = selectionEnd = cursorPosition;
                    if (onChanged != null) onChanged.accept(value);
                }
                return true;
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (selectionStart != selectionEnd) {
                    deleteSelection();
                } else if (cursorPosition < value.length()) {
                    // Forward delete removes the character at the cursor and leaves the cursor
                    // index unchanged.
                    value = value.substring(0, cursorPosition) + value.substring(cursorPosition + 1);
                    if (onChanged != null) onChanged.accept(value);
                }
                return true;
            }
            case GLFW.GLFW_KEY_LEFT -> {
                moveCursor(-1, shift);
                return true;
            }
            case GLFW.GLFW_KEY_RIGHT -> {
                moveCursor(1, shift);
                return true;
            }
            case GLFW.GLFW_KEY_HOME -> {
                // With Shift held the fixed end stays put and only the moving end follows the
                // cursor to 0.
                cursorPosition = 0;
                if (!shift) selectionStart = selectionEnd = 0;
                else selectionEnd = cursorPosition;
                return true;
            }
            case GLFW.GLFW_KEY_END -> {
                cursorPosition = value.length();
                if (!shift) selectionStart = selectionEnd = value.length();
                else selectionEnd = cursorPosition;
                return true;
            }
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> {
                // Enter unfocuses the box
                setFocused(false);
                return true;
            }
        }

        // Unlisted keys return false, unlike the handled keys above, which return true even when
        // nothing changed, such as Backspace at index 0.
        return false;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible || !focused || !enabled) return false;

        // Accepts chars from space upward except DEL (127), so control characters such as tab or
        // newline are rejected.
        if (codePoint >= 32 && codePoint != 127) {
            insertText(String.valueOf(codePoint));
            return true;
        }

        return false;
    }

    private void insertText(String text) {
        // The selection is deleted before the length check, so typing over it removes that text
        // even if the insert is then refused.
        if (selectionStart != selectionEnd) {
            deleteSelection();
        }

        // The check uses the length after any deletion, e.g. with maxLength 32 and 30 characters,
        // a 2-character paste fits and a 3-character one is dropped whole.
        if (value.length() + text.length() <= maxLength) {
            value = value.substring(0, cursorPosition) + text + value.substring(cursorPosition);
            cursorPosition += text.length();
            selectionStart = selectionEnd = cursorPosition;
            if (onChanged != null) onChanged.accept(value);
        }
    }

    private void deleteSelection() {
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        value = value.substring(0, start) + value.substring(end);
        // Cursor and both ends move to the lower bound, since the characters after the deleted
        // range slide left onto it.
        cursorPosition = selectionEnd = selectionStart = start;
        if (onChanged != null) onChanged.accept(value);
    }

    private void moveCursor(int direction, boolean selecting) {
        cursorPosition = class_3532.method_15340(cursorPosition + direction, 0, value.length());
        // Selecting moves only selectionEnd, so each Shift+Right grows the selection by one
        // character; without Shift both ends collapse onto the cursor.
        if (selecting) {
            selectionEnd = cursorPosition;
        } else {
            selectionStart = selectionEnd = cursorPosition;
        }
    }
}
