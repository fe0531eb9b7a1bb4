/*
 * Assembles one screen with each widget type in two columns, plus a Show Values button that reads
 * them back. The left column holds two text boxes and three buttons; the right holds a five-option
 * dropdown and a 20-item scroll menu. The Show Values handler looks the widgets up again by their
 * string ids, so those ids must match the ones given at construction. The Green and Red buttons
 * and the dropdown send messages through field_1724 when it is non-null, and Show Values sends the
 * current values the same way.
 */
package net.obrabex.simplegui.demo;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Demo GUI showing all widget types
 * This demonstrates programmatic GUI creation with various widgets
 */
@Environment(EnvType.CLIENT)
public class DemoWidgetsGui extends SimpleGuiScreen {

    public DemoWidgetsGui(class_437 parent) {
        super("All Widgets Demo", parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Title
        LabelWidget title = new LabelWidget("title", this.field_22789 / 2, 20,
                "Widget Showcase", 0xFFFFFF00, true, true);
        this.addWidget(title);

        // Left column - Text Inputs
        int leftCol = this.field_22789 / 2 - 220;
        int rightCol = this.field_22789 / 2 + 20;

        // Text inputs section
        LabelWidget textboxLabel = new LabelWidget("textboxLabel", leftCol, 50,
                "Text Input:", 0xFFAAAAAA, false, true);
        this.addWidget(textboxLabel);

        TextBoxWidget normalText = new TextBoxWidget("normalText", leftCol, 65, 200, 20);
        normalText.setHint("Normal text box...");
        this.addWidget(normalText);

        TextBoxWidget passwordText = new TextBoxWidget("passwordText", leftCol, 95, 200, 20);
        passwordText.setHint("Password...");
        passwordText.setPassword(true);
        this.addWidget(passwordText);

        // Buttons section
        LabelWidget buttonLabel = new LabelWidget("buttonLabel", leftCol, 125,
                "Buttons:", 0xFFAAAAAA, false, true);
        this.addWidget(buttonLabel);

        // The two buttons are 95 wide, with Red offset by 105, so they leave a gap of 10 and
        // together span the same 200 as the boxes above.
        ButtonWidget greenButton = new ButtonWidget("greenBtn", leftCol, 140, 95, 20,
                "Green", 0xFF00AA00, 0xFF00FF00, 0xFFFFFFFF);
        greenButton.setOnPress(() -> {
            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§aGreen button clicked!"),
                        false
                );
            }
        });
        this.addWidget(greenButton);

        ButtonWidget redButton = new ButtonWidget("redBtn", leftCol + 105, 140, 95, 20,
                "Red", 0xFFAA0000, 0xFFFF0000, 0xFFFFFFFF);
        redButton.setOnPress(() -> {
            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§cRed button clicked!"),
                        false
                );
            }
        });
        this.addWidget(redButton);

        // Built with the constructor that takes no colours, and given no setOnPress handler; it is
        // only disabled.
        ButtonWidget disabledButton = new ButtonWidget("disabledBtn", leftCol, 170, 200, 20,
                "Disabled Button");
        disabledButton.setEnabled(false);
        this.addWidget(disabledButton);

        // Right column - Dropdown and Scroll Menu
        LabelWidget dropdownLabel = new LabelWidget("dropdownLabel", rightCol, 50,
                "Dropdown Menu:", 0xFFAAAAAA, false, true);
        this.addWidget(dropdownLabel);

        DropdownWidget dropdown = new DropdownWidget("dropdown", rightCol, 65, 200, 20);
        dropdown.addOption("Option 1");
        dropdown.addOption("Option 2");
        dropdown.addOption("Option 3");
        dropdown.addOption("Very Long Option Name Here");
        dropdown.addOption("Option 5");
        // The callback ignores its index argument and reads getSelectedOption from the captured
        // dropdown instead.
        dropdown.setOnChanged(index -> {

            String selected = dropdown.getSelectedOption();
            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§eSelected: " + selected),
                        false
                );
            }
        });
        this.addWidget(dropdown);

        LabelWidget scrollLabel = new LabelWidget("scrollLabel", rightCol, 95,
                "Scroll Menu:", 0xFFAAAAAA, false, true);
        this.addWidget(scrollLabel);

        // The 130-high area at y = 110 ends at 240 and is filled with entries "Item 1" to "Item
        // 20".
        ScrollMenuWidget scrollMenu = new ScrollMenuWidget("scrollMenu", rightCol, 110, 200, 130);
        for (int i = 1; i <= 20; i++) {
            scrollMenu.addItem("Item " + i);
        }
        this.addWidget(scrollMenu);

        // Bottom buttons
        ButtonWidget showValuesBtn = new ButtonWidget("showValues",
                this.field_22789 / 2 - 105, this.field_22790 - 40, 100, 20,
                "Show Values");
        showValuesBtn.setOnPress(() -> {
            // Each cast requires the widget under that id to be of the stated type; the four ids
            // must match those used above.
            TextBoxWidget normal = (TextBoxWidget)getWidget("normalText");
            TextBoxWidget password = (TextBoxWidget)getWidget("passwordText");
            DropdownWidget dd = (DropdownWidget)getWidget("dropdown");
            ScrollMenuWidget sm = (ScrollMenuWidget)getWidget("scrollMenu");

            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§6=== Current Values ==="),
                        false
                );
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§bNormal Text: §f" + normal.getValue()),
                        false
                );
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§bPassword: §f" + password.getValue()),
                        false
                );
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§bDropdown: §f" + dd.getSelectedOption()),
                        false
                );
                // getSelectedItem may return null when nothing is picked, and that case is printed
                // as "None"; it is called twice, once for the check and once for the text.
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§bScroll Menu: §f" + (sm.getSelectedItem() != null ? sm.getSelectedItem() : "None")),
                        false
                );
            }
        });
        this.addWidget(showValuesBtn);

        ButtonWidget closeBtn = new ButtonWidget("close",
                this.field_22789 / 2 + 5, this.field_22790 - 40, 100, 20,
                "Close");
        // Close calls method_25419 without reading any widget.
        closeBtn.setOnPress(this::method_25419);
        this.addWidget(closeBtn);
    }
}
