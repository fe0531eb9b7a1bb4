/*
 * Builds a launcher screen whose three buttons each create a demo screen, with this menu as
 * parent, and pass it to class_310.method_1551().method_1507. Vertical positions come from buttonY
 * and buttonSpacing, so the buttons, the info label and the feature list stack downward in order.
 * The close button is anchored to field_22790 instead. Each press constructs a new demo instance
 * rather than reusing an earlier one.
 */
package net.obrabex.simplegui.demo;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DemoMenuGui extends SimpleGuiScreen {

    public DemoMenuGui(class_437 parent) {
        super("SimpleGui Demo Menu", parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Title
        LabelWidget title = new LabelWidget("title", this.field_22789 / 2, 30,
                "SimpleGui Library - Demo Menu", 0xFFFFFF00, true, true);
        this.addWidget(title);

        // Description
        LabelWidget desc1 = new LabelWidget("desc1", this.field_22789 / 2, 50,
                "Choose a demo to see the GUI system in action:", 0xFFAAAAAA, true, true);
        this.addWidget(desc1);

        // Buttons land at y = 80, 110 and 140; the info label goes at 80 + 90 + 20 = 190 and the
        // feature list starts at 80 + 90 + 35 = 205.
        int buttonY = 80;
        int buttonSpacing = 30;

        // Demo 1: Programmatic Form
        ButtonWidget formButton = new ButtonWidget(
                "formDemo",
                this.field_22789 / 2 - 100, buttonY, 200, 20,
                "User Registration Form",
                0xFF4A4A4A,
                0xFF6A6A6A,
                0xFFFFFFFF
        );
        formButton.setOnPress(() -> {
            // Passing this as parent gives DemoFormGui this menu as the parent screen it is built
            // with.
            class_310.method_1551().method_1507(new DemoFormGui(this));
        });
        this.addWidget(formButton);

        // Demo 2: All Widgets
        ButtonWidget widgetsButton = new ButtonWidget(
                "widgetsDemo",
                this.field_22789 / 2 - 100, buttonY + buttonSpacing, 200, 20,
                "All Widgets Showcase",
                0xFF4A4A4A,
                0xFF6A6A6A,
                0xFFFFFFFF
        );
        widgetsButton.setOnPress(() -> {
            class_310.method_1551().method_1507(new DemoWidgetsGui(this));
        });
        this.addWidget(widgetsButton);

        // Demo 3: JSON-based
        ButtonWidget jsonButton = new ButtonWidget(
                "jsonDemo",
                this.field_22789 / 2 - 100, buttonY + buttonSpacing * 2, 200, 20,
                "JSON-Based GUI",
                0xFF4A4A4A,
                0xFF6A6A6A,
                0xFFFFFFFF
        );
        jsonButton.setOnPress(() -> {
            // createFromJson returns null when parsing yields nothing; the check keeps null away
            // from method_1507, so the press then does nothing.
            SimpleGuiScreen jsonGui = DemoJsonGui.createFromJson(this);
            if (jsonGui != null) {
                class_310.method_1551().method_1507(jsonGui);
            }
        });
        this.addWidget(jsonButton);

        // Information labels
        LabelWidget info1 = new LabelWidget("info1", this.field_22789 / 2, buttonY + buttonSpacing * 3 + 20,
                "§7This library supports:", 0xFFAAAAAA, true, false);
        this.addWidget(info1);

        String[] features = new String[]{
            "• Text boxes with hints and password mode",
            "• Buttons with custom colors and actions",
            "• Labels with centering and shadows",
            "• Dropdown menus with multiple options",
            "• Scrollable lists with selection",
            "• JSON-based GUI definitions"
        };

        // The features are 12 apart, so the six lines sit at 205, 217, 229, 241, 253 and 265.
        int featureY = buttonY + buttonSpacing * 3 + 35;
        for (int i = 0; i < features.length; i++) {
            // Ids "feature0" to "feature5" come from the loop index, so each label gets a distinct
            // id.
            LabelWidget feature = new LabelWidget("feature" + i, this.field_22789 / 2, featureY + i * 12,
                    features[i], 0xFF888888, true, false);
            this.addWidget(feature);
        }

        // Close button
        ButtonWidget closeButton = new ButtonWidget(
                "close",
                this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20,
                "Close",
                0xFFAA0000,
                0xFFFF0000,
                0xFFFFFFFF
        );
        // Close calls method_25419 with no other action.
        closeButton.setOnPress(this::method_25419);
        this.addWidget(closeButton);
    }


}
