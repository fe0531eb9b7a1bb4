/*
 * Produces a SimpleGuiScreen from an inline JSON layout instead of constructing widgets in Java,
 * then attaches behaviour to its two buttons. The JSON text defines a background, labels, two
 * textboxes, a dropdown and two buttons, with x positions written as strings such as "center-100".
 * GuiJsonParser.parseFromString turns the text into a screen, and actions are registered by button
 * id only when that result is non-null. The ids in the JSON ("name", "message", "submit",
 * "cancel") therefore must stay in step with the ids used in the handlers. The class itself holds
 * no state and is not a screen.
 */
package net.obrabex.simplegui.demo;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.json.GuiJsonParser;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Demo GUI showing how to use JSON to define GUI layouts
 * This demonstrates the JSON parser functionality
 */
@Environment(EnvType.CLIENT)
public class DemoJsonGui {

    /**
     * A null from the parser is returned as is, so callers must check for it, as DemoMenuGui does
     * before showing the screen.
     */
    public static SimpleGuiScreen createFromJson(class_437 parent) {
        // The buttons in this layout carry no behaviour of their own; their handlers are attached
        // after parsing through registerButtonAction.
        String json = """
        {
            "title": "JSON-Based GUI",
            "background": {
                "startColor": "#C0101010",
                "endColor": "#D0101010"
            },
            "widgets": [
                {
                    "type": "label",
                    "id": "title",
                    "text": "Contact Form",
                    "position": {
                        "x": "center",
                        "y": 20
                    },
                    "textColor": "#FFFF00",
                    "centered": true
                },
                {
                    "type": "label",
                    "id": "nameLabel",
                    "text": "Name:",
                    "position": {
                        "x": "center-100",
                        "y": 50
                    },
                    "textColor": "#FFFFFF"
                },
                {
                    "type": "textbox",
                    "id": "name",
                    "hint": "Enter your name...",
                    "position": {
                        "x": "center-100",
                        "y": 65
                    },
                    "size": {
                        "width": 200,
                        "height": 20
                    },
                    "maxLength": 32
                },
                {
                    "type": "label",
                    "id": "messageLabel",
                    "text": "Message:",
                    "position": {
                        "x": "center-100",
                        "y": 95
                    },
                    "textColor": "#FFFFFF"
                },
                {
                    "type": "textbox",
                    "id": "message",
                    "hint": "Enter your message...",
                    "position": {
                        "x": "center-100",
                        "y": 110
                    },
                    "size": {
                        "width": 200,
                        "height": 20
                    },
                    "maxLength": 100
                },
                {
                    "type": "label",
                    "id": "categoryLabel",
                    "text": "Category:",
                    "position": {
                        "x": "center-100",
                        "y": 140
                    },
                    "textColor": "#FFFFFF"
                },
                {
                    "type": "dropdown",
                    "id": "category",
                    "position": {
                        "x": "center-100",
                        "y": 155
                    },
                    "size": {
                        "width": 200,
                        "height": 20
                    },
                    "options": [
                        "General Inquiry",
                        "Bug Report",
                        "Feature Request",
                        "Support",
                        "Other"
                    ],
                    "selectedIndex": 0
                },
                {
                    "type": "button",
                    "id": "submit",
                    "text": "Submit",
                    "position": {
                        "x": "center-105",
                        "y": 195
                    },
                    "size": {
                        "width": 100,
                        "height": 20
                    },
                    "backgroundColor": "#00AA00",
                    "hoverColor": "#00FF00",
                    "textColor": "#FFFFFF"
                },
                {
                    "type": "button",
                    "id": "cancel",
                    "text": "Cancel",
                    "position": {
                        "x": "center+5",
                        "y": 195
                    },
                    "size": {
                        "width": 100,
                        "height": 20
                    },
                    "backgroundColor": "#AA0000",
                    "hoverColor": "#FF0000",
                    "textColor": "#FFFFFF"
                }
            ]
        }
        """;

        // When this is null, both registerButtonAction calls are skipped and null is returned.
        SimpleGuiScreen screen = GuiJsonParser.parseFromString(json, parent);

        // Register actions for the buttons
        if (screen != null) {
            // The handler captures the screen and reads the textboxes at press time, so it sees
            // whatever has been typed by then.
            screen.registerButtonAction("submit", widget -> {
                TextBoxWidget nameBox = (TextBoxWidget)screen.getWidget("name");
                TextBoxWidget messageBox = (TextBoxWidget)screen.getWidget("message");
                // A missing widget is treated as empty text, so a layout without "name" or
                // "message" fails validation instead of throwing.
                String name = nameBox != null ? nameBox.getValue() : "";
                String message = messageBox != null ? messageBox.getValue() : "";

                // Both name and message must be non-empty; the category dropdown is neither read
                // nor required.
                if (!name.isEmpty() && !message.isEmpty()) {
                    // The three messages are sent only when field_1724 exists, but method_25419
                    // still runs on success either way.
                    if (class_310.method_1551().field_1724 != null) {
                        class_310.method_1551().field_1724.method_7353(
                                class_2561.method_43470("§aForm submitted!"),
                                false
                        );
                        class_310.method_1551().field_1724.method_7353(
                                class_2561.method_43470("§bName: §f" + name),
                                false
                        );
                        class_310.method_1551().field_1724.method_7353(
                                class_2561.method_43470("§bMessage: §f" + message),
                                false
                        );
                    }
                    screen.method_25419();
                } else {
                    // On failure method_25419 is not called, so the form keeps its typed values.
                    if (class_310.method_1551().field_1724 != null) {
                        class_310.method_1551().field_1724.method_7353(
                                class_2561.method_43470("§cPlease fill in all required fields!"),
                                false
                        );
                    }
                }
            });

            // Cancel calls method_25419 without reading any field.
            screen.registerButtonAction("cancel", widget -> {
                screen.method_25419();
            });
        }

        // Returns the parsed screen with its actions registered, or null when parsing produced
        // nothing.
        return screen;
    }
}
