/*
 * Drives widgets as a screen passes input on: each test builds a new client, adds the widgets to a
 * SimpleGuiScreen and opens it, then sends characters, key presses, clicks and wheel moves through
 * the screen's handlers and reads the widgets' state. The field holds the client of the latest
 * open, whose clipboard the copy and cut checks read.
 */
package net.obrabex.simplegui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.obrabex.simplegui.SimpleGuiScreen;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The input rules of the text box, the dropdown and the scroll menu, as a screen hands input on. */
class WidgetInputTest {

    private class_310 client;

    private SimpleGuiScreen open(GuiWidget... widgets) {
        // At 480 pixels high, this client leaves room for a single 20-pixel row below a dropdown
        // at y 440.
        client = new class_310(854, 480, new PrintStream(OutputStream.nullOutputStream()));
        SimpleGuiScreen screen = new SimpleGuiScreen("test", null);
        for (GuiWidget widget : widgets) {
            screen.addWidget(widget);
        }
        client.method_1507(screen);
        return screen;
    }

    private static void type(SimpleGuiScreen screen, String text) {
        for (char c : text.toCharArray()) {
            screen.method_25400(c, 0);
        }
    }

    private static void key(SimpleGuiScreen screen, int key, int modifiers) {
        screen.method_25404(key, 0, modifiers);
    }

    @Test
    void textBoxTypingEditingClipboardMaxLengthAndPassword() {
        TextBoxWidget box = new TextBoxWidget("box", 10, 10, 100, 20);
        box.setMaxLength(5);
        SimpleGuiScreen screen = open(box);
        type(screen, "abc");
        assertEquals("", box.getValue(), "an unfocused box takes no typing");

        screen.method_25402(50, 15, 0);
        // The box spans 10 to 110 by 10 to 30, so 50,15 focuses it; the DEL character is not
        // inserted, leaving "abc", and Left then Backspace remove the b.
        type(screen, "abc\u007f");
        key(screen, GLFW.GLFW_KEY_LEFT, 0);
        key(screen, GLFW.GLFW_KEY_BACKSPACE, 0);
        assertEquals("ac", box.getValue());

        int ctrl = GLFW.GLFW_MOD_CONTROL;
        key(screen, GLFW.GLFW_KEY_A, ctrl);
        key(screen, GLFW.GLFW_KEY_C, ctrl);
        assertEquals("ac", client.field_1774.method_1460());
        // The first paste replaces the selected "ac" with "ac"; the second inserts at the cursor
        // after it, giving "acac".
        key(screen, GLFW.GLFW_KEY_V, ctrl);
        key(screen, GLFW.GLFW_KEY_V, ctrl);
        assertEquals("acac", box.getValue(), "the paste replaces the selection");
        // A third "ac" would make six characters against a maximum of five, so none of it goes in;
        // typing then adds x and drops y.
        key(screen, GLFW.GLFW_KEY_V, ctrl);
        type(screen, "xy");
        assertEquals("acacx", box.getValue(), "a paste past the max length is refused whole, typing stops at it");
        key(screen, GLFW.GLFW_KEY_A, ctrl);
        key(screen, GLFW.GLFW_KEY_X, ctrl);
        assertEquals("", box.getValue());
        // Cut puts the whole removed text on the clipboard.
        assertEquals("acacx", client.field_1774.method_1460());

        box.setPassword(true);
        type(screen, "pw");
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        // One '*' is drawn per character while getValue keeps the real text.
        assertEquals("**", context.drawn().get(0).text());
        assertEquals("pw", box.getValue());

        // A lower max length cuts a selected text: the selection is cut with it, and deleting it works.
        key(screen, GLFW.GLFW_KEY_A, ctrl);
        box.setMaxLength(1);
        key(screen, GLFW.GLFW_KEY_BACKSPACE, 0);
        assertEquals("", box.getValue());
    }

    @Test
    void dropdownAndScrollMenuSelection() {
        DropdownWidget dropdown = new DropdownWidget("dd", 10, 10, 100, 20);
        List.of("A", "B", "C").forEach(dropdown::addOption);
        List<Integer> changes = new ArrayList<>();
        dropdown.setOnChanged(changes::add);
        DropdownWidget low = new DropdownWidget("low", 10, 440, 100, 20);
        List.of("V", "W", "X", "Y", "Z").forEach(low::addOption);
        ScrollMenuWidget menu = new ScrollMenuWidget("menu", 200, 10, 100, 60);
        for (int i = 1; i <= 10; i++) {
            menu.addItem("Item " + i);
        }
        SimpleGuiScreen screen = open(dropdown, low, menu);

        // The list opens below the box in 20-pixel rows, A from 30 to 50, B to 70, C to 90, so y
        // 75 picks C, index 2, and the listener hears 2 once.
        screen.method_25402(20, 15, 0);
        screen.method_25402(20, 75, 0);
        assertEquals("C", dropdown.getSelectedOption());
        assertEquals(List.of(2), changes);
        screen.method_25402(20, 15, 0);
        // The click at 500,400 falls outside the open list and closes it unchanged; index 7 is
        // past the three options and is ignored.
        screen.method_25402(500, 400, 0);
        dropdown.setSelectedIndex(7);
        assertEquals(2, dropdown.getSelectedIndex(), "a click outside the open list and a bad index change nothing");

        // Near the bottom only one row fits below: the wheel brings the others into it.
        screen.method_25402(20, 445, 0);
        // Only the row from 460 to 480 fits; two wheel steps down move X, the third option, into
        // it.
        screen.method_25401(20, 470, 0, -2);
        screen.method_25402(20, 465, 0);
        assertEquals("X", low.getSelectedOption());

        assertNull(menu.getSelectedItem());
        // Menu rows are 20 pixels from y 10, so y 55 is row 2, Item 3.
        screen.method_25402(210, 55, 0);
        assertEquals("Item 3", menu.getSelectedItem());
        screen.method_25401(210, 30, 0, -2);
        // Two wheel steps move two rows, so y 35, row 1, now shows Item 4.
        screen.method_25402(210, 35, 0);
        assertEquals("Item 4", menu.getSelectedItem());
        screen.method_25401(210, 30, 0, -100);
        // A hundred steps stop at the largest offset, 200 - 60 = 140 pixels, where y 65 shows Item
        // 10.
        screen.method_25402(210, 65, 0);
        assertEquals("Item 10", menu.getSelectedItem(), "scrolling stops at the last row");
        // x 310 is past the menu's right edge at 300, so the click is not handled.
        assertFalse(menu.mouseClicked(310, 35, 0));

        // New items take no icon set on the old ones at the same row.
        menu.setItemOverlay(0, new class_1799(class_1802.field_8598));
        // The icon set on row 0 is dropped with the old items.
        menu.setItems(List.of("Fresh"));
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        // Only draws at x 200 or more belong to the menu; the lone text at 204,16 shows no item is
        // drawn for the new row.
        assertEquals(List.of("text \"Fresh\" 204,16 #FFFFFFFF"), context.drawn().stream()
            .filter(d -> d.x() >= 200).map(Object::toString).toList());
    }

    @Test
    void checkboxTogglesOnlyWhileShown() {
        CheckboxWidget box = new CheckboxWidget("cb", 10, 10, "Check");
        List<Boolean> toggles = new ArrayList<>();
        box.setOnToggle(toggles::add);
        SimpleGuiScreen screen = open(box);
        screen.method_25402(15, 15, 0);
        box.setVisible(false);
        assertFalse(screen.method_25402(15, 15, 0), "a hidden checkbox takes no click");
        assertEquals(List.of(true), toggles);
        assertTrue(box.isChecked());
    }
}
