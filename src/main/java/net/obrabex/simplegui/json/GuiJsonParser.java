/*
 * Builds a SimpleGuiScreen from a JSON description, read from a file, a string or an already
 * parsed JsonObject. parseFromFile and parseFromString both funnel into parseFromJson, which sets
 * the title and background, then hands each element of the "widgets" array to parseWidget.
 * parseWidget reads the shared position, size, visible and enabled keys and dispatches on the
 * lower-cased "type" to one builder per widget kind. Colors pass through parseColor, and
 * coordinates pass through calculatePosition, which encodes "center" positions as large negative
 * marker values that PositionHelper later turns into real coordinates. createExampleJson emits a
 * sample document in the same format.
 */
package net.obrabex.simplegui.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.GuiWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parses JSON files to create GUI screens
 */
@Environment(EnvType.CLIENT)
public class GuiJsonParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(GuiJsonParser.class);
    /**
     * Pretty printing only shapes the text produced by createExampleJson; reading JSON is not
     * affected by it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Parse a GUI from a JSON file
     */
    public static SimpleGuiScreen parseFromFile(Path jsonFile, class_437 parent) {
        // Only read errors are handled here; parsing failures are caught and logged inside
        // parseFromString, so either kind of failure ends in a null return.
        try {
            String jsonContent = Files.readString(jsonFile);
            return parseFromString(jsonContent, parent);
        } catch (IOException e) {
            LOGGER.error("Failed to read GUI JSON file: " + jsonFile, e);
            return null;
        }
    }
    
    /**
     * Parse a GUI from a JSON string
     */
    public static SimpleGuiScreen parseFromString(String json, class_437 parent) {
        // The broad catch covers malformed JSON and any failure while building widgets, such as a
        // widget without a "type" key, a non-object entry in "widgets" or an unparsable offset in
        // "center+..."; one bad widget therefore discards the whole screen and the caller receives
        // null.
        try {
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            return parseFromJson(root, parent);
        } catch (Exception e) {
            LOGGER.error("Failed to parse GUI JSON", e);
            return null;
        }
    }
    
    /**
     * Parse a GUI from a JsonObject
     */
    public static SimpleGuiScreen parseFromJson(JsonObject root, class_437 parent) {
        // Called directly, this method catches nothing, so malformed content throws to the caller
        // instead of yielding null.
        String title = root.has("title") ? root.get("title").getAsString() : "Simple GUI";
        SimpleGuiScreen screen = new SimpleGuiScreen(title, parent);
        
        // Set background if specified
        if (root.has("background")) {
            JsonObject bg = root.getAsJsonObject("background");
            // Any background object whose "type" is not exactly "dirt", including one with no
            // type, is treated as a gradient; missing colors fall back to the same values
            // createExampleJson writes out.
            if (bg.has("type") && bg.get("type").getAsString().equals("dirt")) {
                screen.setRenderDirtBackground(true);
            } else {
                int startColor = parseColor(bg, "startColor", 0xC0101010);
                int endColor = parseColor(bg, "endColor", 0xD0101010);
                screen.setBackgroundColors(startColor, endColor);
            }
        }
        
        // Parse widgets
        if (root.has("widgets")) {
            JsonArray widgets = root.getAsJsonArray("widgets");
            // Widgets are added in array order; entries for which parseWidget returns null, which
            // happens for unknown types, are skipped instead of aborting the screen.
            for (JsonElement element : widgets) {
                JsonObject widgetJson = element.getAsJsonObject();
                GuiWidget widget = parseWidget(widgetJson, screen);
                if (widget != null) {
                    screen.addWidget(widget);
                }
            }
        }
        
        return screen;
    }
    
    private static GuiWidget parseWidget(JsonObject json, SimpleGuiScreen screen) {
        // A missing "type" makes get return null and the next call throw, which parseFromString
        // turns into a null screen.
        String type = json.get("type").getAsString();
        String id = json.has("id") ? json.get("id").getAsString() : "";
        
        // Get position - support centered positioning
        JsonObject pos = json.has("position") ? json.getAsJsonObject("position") : new JsonObject();
        // Numeric entries are used as-is, while "center", "center+N" or "center-N" come back as
        // marker values; for example, x "center-100" gives -1000100, which stays on the widget
        // until PositionHelper.applyCenteredPositioning resolves it.
        int x = calculatePosition(pos, "x", 0, screen);
        int y = calculatePosition(pos, "y", 0, screen);
        
        // Get size
        JsonObject size = json.has("size") ? json.getAsJsonObject("size") : new JsonObject();
        // The defaults are 200 by 20; labels are built without these values, so size keys have no
        // effect on them.
        int width = size.has("width") ? size.get("width").getAsInt() : 200;
        int height = size.has("height") ? size.get("height").getAsInt() : 20;
        
        GuiWidget widget = null;
        
        // Matching is case-insensitive, so "Button" and "BUTTON" both reach parseButton.
        switch (type.toLowerCase()) {
            case "button":
                widget = parseButton(json, id, x, y, width, height);
                break;
            case "textbox":
                widget = parseTextBox(json, id, x, y, width, height);
                break;
            case "label":
                widget = parseLabel(json, id, x, y);
                break;
            case "dropdown":
                widget = parseDropdown(json, id, x, y, width, height);
                break;
            case "scrollmenu":
                widget = parseScrollMenu(json, id, x, y, width, height);
                break;
            default:
                LOGGER.warn("Unknown widget type: " + type);
        }
        
        if (widget != null) {
            // These flags are set only when present, leaving the widget's own defaults otherwise;
            // because they are applied after the type-specific builder, they work for every widget
            // kind.
            if (json.has("visible")) {
                widget.setVisible(json.get("visible").getAsBoolean());
            }
            if (json.has("enabled")) {
                widget.setEnabled(json.get("enabled").getAsBoolean());
            }
        }
        
        return widget;
    }
    
    private static ButtonWidget parseButton(JsonObject json, String id, int x, int y, int width, int height) {
        // Missing text falls back to "Button"; the default colors are opaque greys with white
        // text.
        String text = json.has("text") ? json.get("text").getAsString() : "Button";
        
        int bgColor = parseColor(json, "backgroundColor", 0xFF8B8B8B);
        int hoverColor = parseColor(json, "hoverColor", 0xFFA0A0A0);
        int textColor = parseColor(json, "textColor", 0xFFFFFFFF);
        
        ButtonWidget button = new ButtonWidget(id, x, y, width, height, text, bgColor, hoverColor, textColor);
        
        // Actions are only logged, not executed
        if (json.has("action")) {
            // The action string is only logged; nothing from this key is passed to ButtonWidget.
            String action = json.get("action").getAsString();
            LOGGER.info("Button '{}' has action: {}", id, action);
        }
        
        return button;
    }
    
    private static TextBoxWidget parseTextBox(JsonObject json, String id, int x, int y, int width, int height) {
        int bgColor = parseColor(json, "backgroundColor", 0xFF000000);
        int borderColor = parseColor(json, "borderColor", 0xFFA0A0A0);
        int textColor = parseColor(json, "textColor", 0xFFE0E0E0);
        int hintColor = parseColor(json, "hintColor", 0xFF707070);
        
        TextBoxWidget textBox = new TextBoxWidget(id, x, y, width, height, bgColor, borderColor, textColor, hintColor);
        
        // Optional settings are applied only when their keys exist; maxLength is set before
        // defaultValue, so the initial value is assigned after the limit.
        if (json.has("hint")) {
            textBox.setHint(json.get("hint").getAsString());
        }
        if (json.has("maxLength")) {
            textBox.setMaxLength(json.get("maxLength").getAsInt());
        }
        if (json.has("defaultValue")) {
            textBox.setValue(json.get("defaultValue").getAsString());
        }
        if (json.has("password")) {
            textBox.setPassword(json.get("password").getAsBoolean());
        }
        
        return textBox;
    }
    
    private static LabelWidget parseLabel(JsonObject json, String id, int x, int y) {
        String text = json.has("text") ? json.get("text").getAsString() : "";
        int textColor = parseColor(json, "textColor", 0xFFFFFFFF);
        // centered defaults to false but shadow defaults to true, so shadow has to be set to false
        // explicitly to turn it off.
        boolean centered = json.has("centered") && json.get("centered").getAsBoolean();
        boolean shadow = !json.has("shadow") || json.get("shadow").getAsBoolean();
        
        return new LabelWidget(id, x, y, text, textColor, centered, shadow);
    }
    
    private static DropdownWidget parseDropdown(JsonObject json, String id, int x, int y, int width, int height) {
        int bgColor = parseColor(json, "backgroundColor", 0xFF000000);
        int hoverColor = parseColor(json, "hoverColor", 0xFF303030);
        int textColor = parseColor(json, "textColor", 0xFFFFFFFF);
        
        DropdownWidget dropdown = new DropdownWidget(id, x, y, width, height, bgColor, hoverColor, textColor);
        
        if (json.has("options")) {
            JsonArray options = json.getAsJsonArray("options");
            // Each option is read with getAsString, so a number becomes its text while an object
            // throws; options are added before selectedIndex, so the index refers to the list just
            // built.
            for (JsonElement option : options) {
                dropdown.addOption(option.getAsString());
            }
        }
        if (json.has("selectedIndex")) {
            dropdown.setSelectedIndex(json.get("selectedIndex").getAsInt());
        }
        
        return dropdown;
    }
    
    private static ScrollMenuWidget parseScrollMenu(JsonObject json, String id, int x, int y, int width, int height) {
        int bgColor = parseColor(json, "backgroundColor", 0xFF000000);
        int itemColor = parseColor(json, "itemColor", 0xFF202020);
        int hoverColor = parseColor(json, "hoverColor", 0xFF404040);
        int textColor = parseColor(json, "textColor", 0xFFFFFFFF);
        int scrollbarColor = parseColor(json, "scrollbarColor", 0xFF808080);
        
        ScrollMenuWidget scrollMenu = new ScrollMenuWidget(id, x, y, width, height, 
            bgColor, itemColor, hoverColor, textColor, scrollbarColor);
        
        if (json.has("items")) {
            JsonArray items = json.getAsJsonArray("items");
            // Items keep their array order, and itemHeight, when given, is applied after all items
            // are added.
            for (JsonElement item : items) {
                scrollMenu.addItem(item.getAsString());
            }
        }
        if (json.has("itemHeight")) {
            scrollMenu.setItemHeight(json.get("itemHeight").getAsInt());
        }
        
        return scrollMenu;
    }
    
    /**
     * Calculate position supporting both absolute coordinates and centered positioning
     */
    private static int calculatePosition(JsonObject pos, String key, int defaultValue, SimpleGuiScreen screen) {
        // Missing keys, non-primitive values, numbers written as strings and strings not starting
        // with "center" all fall back to defaultValue.
        if (!pos.has(key)) {
            return defaultValue;
        }
        
        JsonElement element = pos.get(key);
        
        // Check if it's a number (absolute position)
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            // getAsInt truncates fractional numbers, so 20.7 becomes 20.
            return element.getAsInt();
        }
        
        // Check if it's a string (potentially centered positioning)
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            
            if (value.startsWith("center")) {
                int offset = 0;
                // Only the first sign counts: "center+20" gives 20, "center-100" gives -100 and
                // plain "center" gives 0; text after the sign that is not an integer throws
                // NumberFormatException.
                if (value.contains("+")) {
                    offset = Integer.parseInt(value.substring(value.indexOf("+") + 1).trim());
                } else if (value.contains("-")) {
                    offset = -Integer.parseInt(value.substring(value.indexOf("-") + 1).trim());
                }
                
                // Return a special marker value; the real position depends on the screen size
                if (key.equals("x")) {
                    // X markers sit around -1000000 and any other key gets a Y marker around
                    // -2000000; PositionHelper recognises them as x below -500000 and y below
                    // -1500000, so positive offsets of 500000 or more are not read back as
                    // centered.
                    return -1000000 + offset; // Special marker for centered X
                } else {
                    return -2000000 + offset; // Special marker for centered Y
                }
            }
        }
        
        return defaultValue;
    }
    
    private static int parseColor(JsonObject json, String key, int defaultValue) {
        if (!json.has(key)) {
            return defaultValue;
        }
        
        JsonElement element = json.get(key);
        
        // Support both integer and hex string colors
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            // Numbers are taken as the raw AARRGGBB int, so a JSON number like 16777215 carries
            // zero alpha.
            return element.getAsInt();
        }
        
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String colorStr = element.getAsString();
            
            // Support formats: #RRGGBB, #AARRGGBB, 0xRRGGBB, 0xAARRGGBB
            if (colorStr.startsWith("#")) {
                // "#" is removed before "0x", so both "#C0101010" and "0xC0101010" reduce to
                // "C0101010"; an uppercase "0X" prefix is not removed and fails parsing.
                colorStr = colorStr.substring(1);
            }
            if (colorStr.startsWith("0x")) {
                colorStr = colorStr.substring(2);
            }
            
            try {
                // Handle 6-digit RGB by adding full alpha
                if (colorStr.length() == 6) {
                    colorStr = "FF" + colorStr;
                }
                
                // Parsing as a long avoids the overflow Integer.parseInt would hit when the alpha
                // byte is 80 or above; the cast keeps the low 32 bits, so "FFA0A0A0" becomes the
                // negative int 0xFFA0A0A0, while strings over 16 digits or with non-hex characters
                // land in the catch.
                return (int) Long.parseLong(colorStr, 16);
            } catch (NumberFormatException e) {
                LOGGER.warn("Invalid color format: " + colorStr);
                return defaultValue;
            }
        }
        
        return defaultValue;
    }
    
    /**
     * Create an example JSON structure
     */
    public static String createExampleJson() {
        JsonObject root = new JsonObject();
        root.addProperty("title", "Example GUI");
        
        // Background settings
        JsonObject background = new JsonObject();
        // "#C0101010" parses to 0xC0101010, the same value parseFromJson uses when startColor is
        // missing.
        background.addProperty("startColor", "#C0101010");
        background.addProperty("endColor", "#D0101010");
        root.add("background", background);
        
        // Widgets array
        JsonArray widgets = new JsonArray();
        
        // Example label
        JsonObject titleLabel = new JsonObject();
        titleLabel.addProperty("type", "label");
        titleLabel.addProperty("id", "title");
        titleLabel.addProperty("text", "Example Form");
        JsonObject titlePos = new JsonObject();
        // calculatePosition stores the string "center" as the x marker -1000000; the "centered"
        // key below is a separate label flag passed to LabelWidget.
        titlePos.addProperty("x", "center");
        titlePos.addProperty("y", 20);
        titleLabel.add("position", titlePos);
        titleLabel.addProperty("centered", true);
        widgets.add(titleLabel);
        
        // Example text box
        JsonObject usernameBox = new JsonObject();
        usernameBox.addProperty("type", "textbox");
        usernameBox.addProperty("id", "username");
        usernameBox.addProperty("hint", "Enter username...");
        JsonObject usernamePos = new JsonObject();
        // On a 320-wide screen, "center-100" with width 200 resolves in PositionHelper to (320 -
        // 200) / 2 - 100 = -40.
        usernamePos.addProperty("x", "center-100");
        usernamePos.addProperty("y", 50);
        usernameBox.add("position", usernamePos);
        JsonObject usernameSize = new JsonObject();
        usernameSize.addProperty("width", 200);
        usernameSize.addProperty("height", 20);
        usernameBox.add("size", usernameSize);
        widgets.add(usernameBox);
        
        // Example button
        JsonObject submitButton = new JsonObject();
        submitButton.addProperty("type", "button");
        submitButton.addProperty("id", "submit");
        submitButton.addProperty("text", "Submit");
        JsonObject submitPos = new JsonObject();
        submitPos.addProperty("x", "center-50");
        submitPos.addProperty("y", 80);
        submitButton.add("position", submitPos);
        JsonObject submitSize = new JsonObject();
        submitSize.addProperty("width", 100);
        submitSize.addProperty("height", 20);
        submitButton.add("size", submitSize);
        widgets.add(submitButton);
        
        root.add("widgets", widgets);
        
        return GSON.toJson(root);
    }
}
