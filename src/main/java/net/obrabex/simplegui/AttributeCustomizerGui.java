/*
 * Screen for adding or editing one attribute modifier entry. The user picks an attribute, types an
 * amount and chooses an operation and an equipment slot group; Save hands a new ModifierEntry to
 * onSave and closes. The constructor collects the attribute holders from class_7923.field_41190
 * once, and method_25426 lists them in that order, so a dropdown index is a list index. When
 * existingEntry is given, its values preselect the controls. saveModifier maps each selection back
 * to the game type and builds the modifier with a fresh random id.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;

@Environment(EnvType.CLIENT)
public class AttributeCustomizerGui extends SimpleGuiScreen {

    /**
     * Entry being edited, or null when adding. It only seeds the controls and makes the title read
     * "Edit"; the saved entry is always built anew.
     */
    private final AttributeModifierEditorGui.ModifierEntry existingEntry;
    private final Consumer<AttributeModifierEditorGui.ModifierEntry> onSave;

    private DropdownWidget attributeDropdown;
    private TextBoxWidget amountInput;
    private DropdownWidget operationDropdown;
    private DropdownWidget slotDropdown;

    /**
     * Filled in the constructor rather than in method_25426, so running method_25426 again neither
     * duplicates nor reorders entries.
     */
    private final List<class_6880<class_1320>> allAttributes = new ArrayList<>();

    public AttributeCustomizerGui(class_437 parent, AttributeModifierEditorGui.ModifierEntry existingEntry, Consumer<AttributeModifierEditorGui.ModifierEntry> onSave) {
        super("Attribute Customizer", parent);
        this.existingEntry = existingEntry;
        this.onSave = onSave;

        // Load all available attributes
        for (Map.Entry<class_5321<class_1320>, class_1320> entry : class_7923.field_41190.method_29722()) {
            // Each registry value is turned back into its registry holder, the type that
            // ModifierEntry and the preselection check use.
            allAttributes.add(class_7923.field_41190.method_47983(entry.getValue()));
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;
        // The 350-wide panel is centred at centerX - 175. yPos walks down the panel: each label
        // adds 20 and each control 30, so the attribute dropdown sits at y 60 and the amount box
        // at y 110.
        int yPos = 40;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§l" + (existingEntry == null ? "Add" : "Edit") + " Attribute", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Attribute Type
        LabelWidget attributeLabel = new LabelWidget("attribute_label", panelX, yPos, "§eAttribute Type:", 0xFFFFFFFF, false, false);
        addWidget(attributeLabel);
        yPos += 20;

        attributeDropdown = new DropdownWidget("attribute_dropdown", panelX, yPos, panelWidth, 20);
        int selectedAttributeIndex = 0;
        for (int i = 0; i < allAttributes.size(); i++) {
            class_6880<class_1320> attr = allAttributes.get(i);
            Optional<class_5321<class_1320>> key = attr.method_40230();
            // Option text is the key's path with underscores turned into spaces, so "max_health"
            // shows as "max health".
            String name = key.isPresent() ? key.get().method_29177().method_12832().replace("_", " ") : "unknown";
            attributeDropdown.addOption(name);

            // The edited entry's attribute is found by equals on the holder; with no match, index
            // 0 stays selected.
            if (existingEntry != null && attr.equals(existingEntry.attribute())) {
                selectedAttributeIndex = i;
            }
        }
        attributeDropdown.setSelectedIndex(selectedAttributeIndex);
        addWidget(attributeDropdown);
        yPos += 30;

        // Amount
        LabelWidget amountLabel = new LabelWidget("amount_label", panelX, yPos, "§eAmount:", 0xFFFFFFFF, false, false);
        addWidget(amountLabel);
        yPos += 20;

        amountInput = new TextBoxWidget("amount_input", panelX, yPos, panelWidth, 20);
        // An edited amount such as 2.5 is shown as "2.5"; a new entry starts at "1.0".
        amountInput.setValue(existingEntry != null ? String.valueOf(existingEntry.modifier().comp_2449()) : "1.0");
        amountInput.setMaxLength(16);
        amountInput.setHint("Enter numeric value");
        addWidget(amountInput);
        yPos += 30;

        // Operation
        LabelWidget operationLabel = new LabelWidget("operation_label", panelX, yPos, "§eOperation:", 0xFFFFFFFF, false, false);
        addWidget(operationLabel);
        yPos += 20;

        operationDropdown = new DropdownWidget("operation_dropdown", panelX, yPos, panelWidth, 20);
        // These three options must stay in the order of class_1322.class_1323's constants. The
        // selected index is used directly as the enum ordinal, both here and in saveModifier.
        operationDropdown.addOption("add_value (Adds value)");
        operationDropdown.addOption("add_multiplied_base (Adds % of base)");
        operationDropdown.addOption("add_multiplied_total (Multiplies total)");
        if (existingEntry != null) {
            operationDropdown.setSelectedIndex(existingEntry.modifier().comp_2450().ordinal());
        }
        addWidget(operationDropdown);
        yPos += 30;

        // Slot
        LabelWidget slotLabel = new LabelWidget("slot_label", panelX, yPos, "§eEquipment Slot:", 0xFFFFFFFF, false, false);
        addWidget(slotLabel);
        yPos += 20;

        slotDropdown = new DropdownWidget("slot_dropdown", panelX, yPos, panelWidth, 20);
        slotDropdown.addOption("any");
        slotDropdown.addOption("mainhand");
        slotDropdown.addOption("offhand");
        slotDropdown.addOption("hand");
        slotDropdown.addOption("feet");
        slotDropdown.addOption("legs");
        slotDropdown.addOption("chest");
        slotDropdown.addOption("head");
        slotDropdown.addOption("armor");
        slotDropdown.addOption("body");
        if (existingEntry != null) {
            // The slot's lowercased toString picks the option index. The cases mirror the option
            // order above, and any other name selects 0, "any".
            String slotName = existingEntry.slot().toString().toLowerCase();
            int slotIndex = switch (slotName) {
                case "mainhand" -> 1;
                case "offhand" -> 2;
                case "hand" -> 3;
                case "feet" -> 4;
                case "legs" -> 5;
                case "chest" -> 6;
                case "head" -> 7;
                case "armor" -> 8;
                case "body" -> 9;
                default -> 0;
            };
            slotDropdown.setSelectedIndex(slotIndex);
        }
        addWidget(slotDropdown);
        yPos += 30;

        // Info text
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, yPos, "§7Operation determines how the value is applied:", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);
        yPos += 15;

        LabelWidget info2Label = new LabelWidget("info2_label", panelX, yPos, "§7- add_value: Adds the amount directly", 0xFFAAAAAA, false, false);
        addWidget(info2Label);
        yPos += 12;

        LabelWidget info3Label = new LabelWidget("info3_label", panelX, yPos, "§7- add_multiplied_base: Adds (base * amount)", 0xFFAAAAAA, false, false);
        addWidget(info3Label);
        yPos += 12;

        LabelWidget info4Label = new LabelWidget("info4_label", panelX, yPos, "§7- add_multiplied_total: Multiplies total by (1 + amount)", 0xFFAAAAAA, false, false);
        addWidget(info4Label);

        // Save button
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20, "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::saveModifier);
        addWidget(saveBtn);

        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20, "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void saveModifier() {
        try {
            int attrIndex = attributeDropdown.getSelectedIndex();
            // Stops without saving or closing when no listed attribute is selected.
            if (attrIndex < 0 || attrIndex >= allAttributes.size()) return;

            class_6880<class_1320> attribute = allAttributes.get(attrIndex);
            // Text such as "" or "abc" throws NumberFormatException, which is caught below, so
            // nothing is saved and the screen stays open; "1e3" parses as 1000.0.
            double amount = Double.parseDouble(amountInput.getValue());
            class_1322.class_1323 operation = class_1322.class_1323.values()[operationDropdown.getSelectedIndex()];
            class_9274 slot = parseSlotGroup(slotDropdown.getSelectedOption());

            // A new id is generated on every save, even when editing: "custom_modifier_" followed
            // by the first 8 characters of a random UUID string, which are hex digits.
            class_2960 id = class_2960.method_60656("custom_modifier_" + UUID.randomUUID().toString().substring(0, 8));
            class_1322 modifier = new class_1322(
                id,
                amount,
                operation
            );

            AttributeModifierEditorGui.ModifierEntry entry = new AttributeModifierEditorGui.ModifierEntry(attribute, modifier, slot);
            if (onSave != null) {
                onSave.accept(entry);
            }
            method_25419();

        } catch (NumberFormatException e) {
            // Invalid input - don't save
        }
    }

    private class_9274 parseSlotGroup(String option) {
        // Takes the first space-separated word of the option, lowercased. "mainhand" maps to
        // field_49217, while "any" or any unlisted word maps to field_49216.
        String name = option.split(" ")[0].toLowerCase();
        return switch (name) {
            case "mainhand" -> class_9274.field_49217;
            case "offhand" -> class_9274.field_49218;
            case "hand" -> class_9274.field_49219;
            case "feet" -> class_9274.field_49220;
            case "legs" -> class_9274.field_49221;
            case "chest" -> class_9274.field_49222;
            case "head" -> class_9274.field_49223;
            case "armor" -> class_9274.field_49224;
            case "body" -> class_9274.field_50127;
            default -> class_9274.field_49216; // any
        };
    }

}
