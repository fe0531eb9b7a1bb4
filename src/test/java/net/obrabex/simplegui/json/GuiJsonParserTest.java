/*
 * Builds screens from JSON with GuiJsonParser, opens them on an 854 by 480 client so centred
 * positions resolve, and reads back widget positions, text box values and the colours a render
 * pass drew. Colours are keyed by drawn text, so the widgets are given distinct texts. The error
 * cases separate faults that make the parser return null from those that only drop one widget.
 */
package net.obrabex.simplegui.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.GuiWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** GuiJsonParser as a caller uses it: positions, colours, the example, files, and bad JSON. */
class GuiJsonParserTest {

    private static SimpleGuiScreen open(SimpleGuiScreen screen) {
        // Setting the screen on a new client is the step after which the positions below are
        // checked; each call makes its own client.
        new class_310(854, 480, new PrintStream(OutputStream.nullOutputStream())).method_1507(screen);
        return screen;
    }

    /** The colour each text was drawn in, by text. */
    private static Map<String, Integer> colours(SimpleGuiScreen screen) {
        class_332 context = new class_332();
        // The mouse at -1,-1 lies over no widget.
        screen.method_25394(context, -1, -1, 0);
        Map<String, Integer> colours = new HashMap<>();
        // A text drawn more than once keeps the colour of its last draw.
        context.drawn().forEach(d -> colours.put(d.text(), d.color()));
        return colours;
    }

    @Test
    void centredPositionsAndColours() {
        String json = """
            {"widgets": [
              {"type": "label", "id": "l", "text": "Title", "position": {"x": "center", "y": 20}, "textColor": "#336699"},
              {"type": "textbox", "id": "t", "hint": "Hint", "position": {"x": "center-100", "y": "center"},
               "textColor": "#80FF0000", "hintColor": "0x112233", "defaultValue": "Typed", "maxLength": 3},
              {"type": "button", "id": "b", "text": "Go", "position": {"x": "center+5", "y": "center+30"},
               "size": {"width": 100, "height": 20}, "textColor": "#zz"},
              {"type": "ScrollMenu", "id": "s", "position": {"x": 7, "y": "left"}, "items": ["One", "Two"],
               "textColor": -16711936}
            ]}""";
        SimpleGuiScreen screen = open(GuiJsonParser.parseFromString(json, null));
        // A widget's middle goes to the screen's middle, 427,240: the 100 by 20 button lands at
        // 427 - 50 + 5 = 382 and 240 - 10 + 30 = 260, the text box's 227,230 fits a 200 by 20 box
        // at centre-100, the label keeps x 427, and "left" as y gives 0.
        int[][] expected = {{427, 20}, {227, 230}, {382, 260}, {7, 0}};
        String[] ids = {"l", "t", "b", "s"};
        for (int i = 0; i < ids.length; i++) {
            GuiWidget widget = screen.getWidget(ids[i]);
            assertEquals(expected[i][0], widget.getX(), ids[i]);
            assertEquals(expected[i][1], widget.getY(), ids[i]);
        }
        // The default value is cut to maxLength 3.
        assertEquals("Typ", ((TextBoxWidget) screen.getWidget("t")).getValue());
        assertEquals(2, ((ScrollMenuWidget) screen.getWidget("s")).getItemCount());

        Map<String, Integer> colours = colours(screen);
        // Six hex digits get full alpha, eight keep theirs, a 0x prefix reads like '#', and a
        // plain number is a signed ARGB int: -16711936 is 0xFF00FF00.
        assertEquals(0xFF336699, colours.get("Title"));
        assertEquals(0x80FF0000, colours.get("Typ"));
        assertEquals(0xFFFFFFFF, colours.get("Go"), "a bad colour falls back to the default");
        assertEquals(0xFF00FF00, colours.get("One"));
        ((TextBoxWidget) screen.getWidget("t")).setValue("");
        assertEquals(0xFF112233, colours(screen).get("Hint"));

        // PositionHelper, given the same position against the open screen, puts a widget where the screen did.
        ButtonWidget button = new ButtonWidget("b2", 0, 0, 100, 20, "Go");
        PositionHelper.applyCenteredPositioning(screen, button,
            JsonParser.parseString("{\"x\": \"center+5\", \"y\": \"center+30\"}").getAsJsonObject());
        assertEquals(382, button.getX());
        assertEquals(260, button.getY());
        // The same place held as the parser's markers, with number entries: decoded as the screen decodes them.
        ButtonWidget marked = new ButtonWidget("b3", -1000000 + 5, -2000000 + 30, 100, 20, "Go");
        PositionHelper.applyCenteredPositioning(screen, marked,
            JsonParser.parseString("{\"x\": -999995, \"y\": -1999970}").getAsJsonObject());
        assertEquals(382, marked.getX());
        assertEquals(260, marked.getY());
    }

    @Test
    void exampleStringAndFileAndBadJson(@TempDir Path dir) throws Exception {
        String example = GuiJsonParser.createExampleJson();
        SimpleGuiScreen fromString = open(GuiJsonParser.parseFromString(example, null));
        assertEquals("Example GUI", fromString.method_25440().getString());
        assertEquals(227, fromString.getWidget("username").getX());
        assertEquals(327, fromString.getWidget("submit").getX());
        assertEquals(427, fromString.getWidget("title").getX());

        Path file = dir.resolve("gui.json");
        Files.writeString(file, example);
        // The file screen is not opened, so it is compared by its text box ids only, not by
        // positions.
        SimpleGuiScreen fromFile = GuiJsonParser.parseFromFile(file, null);
        assertNotNull(fromFile);
        assertEquals(fromString.getAllTextBoxValues().keySet(), fromFile.getAllTextBoxValues().keySet());

        // A missing file, cut-off JSON, a widget with no type and a non-numeric offset after
        // "center+" each make the whole parse return null.
        assertNull(GuiJsonParser.parseFromFile(dir.resolve("missing.json"), null));
        assertNull(GuiJsonParser.parseFromString("{\"widgets\": [", null));
        assertNull(GuiJsonParser.parseFromString("{\"widgets\": [{\"id\": \"no type\"}]}", null));
        assertNull(GuiJsonParser.parseFromString("{\"widgets\": [{\"type\": \"button\", \"position\": {\"x\": \"center+a\"}}]}", null));
        SimpleGuiScreen unknown = GuiJsonParser.parseFromString("{\"widgets\": [{\"type\": \"slider\", \"id\": \"x\"}]}", null);
        assertNull(unknown.getWidget("x"), "an unknown widget type is skipped, the screen is still made");
    }
}
