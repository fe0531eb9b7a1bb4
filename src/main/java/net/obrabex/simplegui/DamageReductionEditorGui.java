/*
 * Builds a form for editing one BlocksAttacksEditorGui.DamageReductionEntry. It has text boxes for
 * the angle, base and factor, a searchable dropdown over the damage type tags from RegistryHelper,
 * and three item-damage boxes that a checkbox enables. The constructor fixes the entry to edit (a
 * fresh one when initial is null) and the option list. method_25426 lays the widgets out in a
 * 400-wide column centred on half of field_22789 and fills them from that entry. save parses the
 * boxes, writes the results into the same entry object, passes it to onSave and ends with
 * method_25419; Cancel calls method_25419 without touching the entry.
 */
package net.obrabex.simplegui;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.util.RegistryHelper;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.CheckboxWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * GUI for editing a DamageReduction entry
 */
@Environment(EnvType.CLIENT)
public class DamageReductionEditorGui extends SimpleGuiScreen {

    /**
     * Gets the edited entry after every field parsed. When null, save still writes into entry and
     * closes.
     */
    private final Consumer<BlocksAttacksEditorGui.DamageReductionEntry> onSave;

    private TextBoxWidget angleInput;
    private SearchableDropdownWidget damageTypeDropdown;
    private TextBoxWidget baseInput;
    private TextBoxWidget factorInput;
    private CheckboxWidget useItemDamageCheckbox;
    private TextBoxWidget itemDamageThresholdInput;
    private TextBoxWidget itemDamageBaseInput;
    private TextBoxWidget itemDamageFactorInput;

    /**
     * When the caller passes an entry, this is that same object, so save changes the caller's
     * entry directly, even with no onSave.
     */
    private final BlocksAttacksEditorGui.DamageReductionEntry entry;

    // Damage type tags autodetected from registry
    private final List<String> damageTypeTags;

    public DamageReductionEditorGui(class_437 parent, BlocksAttacksEditorGui.DamageReductionEntry initial,
                                    Consumer<BlocksAttacksEditorGui.DamageReductionEntry> onSave) {
        super("Damage Reduction Entry", parent);
        this.onSave = onSave;
        this.entry = initial != null ? initial : new BlocksAttacksEditorGui.DamageReductionEntry();

        // Get damage type tags autodetected from registry
        this.damageTypeTags = RegistryHelper.getDamageTypeTags();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Every x position derives from centerX. With field_22789 of 800, panelX is 200, and the
        // half-width base and factor boxes span 200 to 395 and 405 to 600.
        int centerX = field_22789 / 2;
        int panelWidth = 400;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lDamage Reduction Entry", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Horizontal Blocking Angle
        LabelWidget angleLabel = new LabelWidget("angle_label", panelX, 40, "§eHorizontal Blocking Angle (degrees):", 0xFFFFFFFF, false, false);
        addWidget(angleLabel);

        angleInput = new TextBoxWidget("angle_input", panelX, 55, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // String.valueOf on a float always writes a decimal point, so an angle of 90 shows as
        // "90.0" and parses back to the same value on save.
        angleInput.setValue(String.valueOf(entry.horizontalBlockingAngle));
        angleInput.setMaxLength(8);
        angleInput.setHint("90.0");
        addWidget(angleInput);

        LabelWidget angleInfo = new LabelWidget("angle_info", panelX, 80, "§7Max angle from facing for effective block (default: 90°)", 0xFF808080, false, false);
        addWidget(angleInfo);

        // Damage Type Filter with autodetected registry tags
        LabelWidget typeLabel = new LabelWidget("type_label", panelX, 105, "§eDamage Type Filter (optional):", 0xFFFFFFFF, false, false);
        addWidget(typeLabel);

        damageTypeDropdown = new SearchableDropdownWidget("type_dropdown", panelX, 120, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF);
        damageTypeDropdown.setOptions(damageTypeTags);

        // Find and set current selection
        int selectedTypeIndex = 0;
        if (entry.damageType != null && !entry.damageType.isEmpty()) {
            for (int i = 0; i < damageTypeTags.size(); i++) {
                if (damageTypeTags.get(i).equals(entry.damageType)) {
                    selectedTypeIndex = i;
                    break;
                }
            }
        }
        damageTypeDropdown.setSelectedIndex(selectedTypeIndex);
        addWidget(damageTypeDropdown);

        LabelWidget typeInfo = new LabelWidget("type_info", panelX, 145, "§7Select (none) for all damage types", 0xFF808080, false, false);
        addWidget(typeInfo);

        LabelWidget typeInfo2 = new LabelWidget("type_info2", panelX, 155, "§7Use tags (#) to filter by damage category", 0xFF808080, false, false);
        addWidget(typeInfo2);

        // Base (damage blocked)
        LabelWidget baseLabel = new LabelWidget("base_label", panelX, 180, "§eBase Damage Blocked:", 0xFFFFFFFF, false, false);
        addWidget(baseLabel);

        baseInput = new TextBoxWidget("base_input", panelX, 195, panelWidth/2 - 5, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        baseInput.setValue(String.valueOf(entry.base));
        baseInput.setMaxLength(8);
        baseInput.setHint("0.0");
        addWidget(baseInput);

        // Factor (% of damage)
        LabelWidget factorLabel = new LabelWidget("factor_label", panelX + panelWidth/2 + 5, 180, "§eFactor (% of damage):", 0xFFFFFFFF, false, false);
        addWidget(factorLabel);

        factorInput = new TextBoxWidget("factor_input", panelX + panelWidth/2 + 5, 195, panelWidth/2 - 5, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        factorInput.setValue(String.valueOf(entry.factor));
        factorInput.setMaxLength(8);
        factorInput.setHint("1.0");
        addWidget(factorInput);

        LabelWidget blockFormula = new LabelWidget("block_formula", panelX, 220, "§7Blocked = clamp(base + factor × dealt_damage, 0, dealt_damage)", 0xFF808080, false, false);
        addWidget(blockFormula);

        // Item Damage Section
        LabelWidget itemDamageLabel = new LabelWidget("item_damage_label", panelX, 250, "§eItem Damage (optional):", 0xFFFFFFFF, false, false);
        addWidget(itemDamageLabel);

        useItemDamageCheckbox = new CheckboxWidget("use_item_damage", panelX, 270, "§7Configure custom item damage");
        // Starts checked only when a stored value differs from threshold 0, base 0, factor 1.0.
        // For example, 0, 0, 1.0 leaves it unchecked and base 0.5 checks it. A negative threshold
        // alone does not count because that test is > 0.
        useItemDamageCheckbox.setChecked(entry.itemDamageThreshold > 0 || entry.itemDamageBase != 0 || entry.itemDamageFactor != 1.0f);
        // Registered after setChecked above, so the initial check cannot fire it. The lambda reads
        // the three item-damage fields, which are only assigned further down.
        useItemDamageCheckbox.setOnToggle((checked) -> {
            itemDamageThresholdInput.setEnabled(checked);
            itemDamageBaseInput.setEnabled(checked);
            itemDamageFactorInput.setEnabled(checked);
        });
        addWidget(useItemDamageCheckbox);

        // Item Damage Threshold
        LabelWidget thresholdLabel = new LabelWidget("threshold_label", panelX, 295, "§7Threshold:", 0xFF808080, false, false);
        addWidget(thresholdLabel);

        itemDamageThresholdInput = new TextBoxWidget("threshold_input", panelX + 80, 290, 100, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        itemDamageThresholdInput.setValue(String.valueOf(entry.itemDamageThreshold));
        itemDamageThresholdInput.setMaxLength(8);
        itemDamageThresholdInput.setHint("0.0");
        // The starting enabled state is copied from the checkbox here, since no toggle handler
        // existed when setChecked ran.
        itemDamageThresholdInput.setEnabled(useItemDamageCheckbox.isChecked());
        addWidget(itemDamageThresholdInput);

        // Item Damage Base
        LabelWidget itemBaseLabel = new LabelWidget("item_base_label", panelX + 200, 295, "§7Base:", 0xFF808080, false, false);
        addWidget(itemBaseLabel);

        itemDamageBaseInput = new TextBoxWidget("item_base_input", panelX + 250, 290, 100, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        itemDamageBaseInput.setValue(String.valueOf(entry.itemDamageBase));
        itemDamageBaseInput.setMaxLength(8);
        itemDamageBaseInput.setHint("0.0");
        itemDamageBaseInput.setEnabled(useItemDamageCheckbox.isChecked());
        addWidget(itemDamageBaseInput);

        // Item Damage Factor
        LabelWidget itemFactorLabel = new LabelWidget("item_factor_label", panelX, 320, "§7Factor:", 0xFF808080, false, false);
        addWidget(itemFactorLabel);

        itemDamageFactorInput = new TextBoxWidget("item_factor_input", panelX + 80, 315, 100, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        itemDamageFactorInput.setValue(String.valueOf(entry.itemDamageFactor));
        itemDamageFactorInput.setMaxLength(8);
        itemDamageFactorInput.setHint("1.0");
        itemDamageFactorInput.setEnabled(useItemDamageCheckbox.isChecked());
        addWidget(itemDamageFactorInput);

        LabelWidget itemFormula = new LabelWidget("item_formula", panelX, 345, "§7Item Damage = floor(base + factor × blocked_damage)", 0xFF808080, false, false);
        addWidget(itemFormula);

        LabelWidget itemInfo = new LabelWidget("item_info", panelX, 355, "§7Leave unchecked for default: 1 durability per blocked damage", 0xFF808080, false, false);
        addWidget(itemInfo);

        // Save and cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
                "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // save() closes the screen itself and only on success, so after a number error the typed
        // values stay on screen to be corrected.
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Leaves entry untouched and never calls onSave.
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Every field is parsed before any is written, so if one fails entry is left as it was and
     * onSave is skipped. Float.parseFloat rejects an empty box but accepts "NaN" and "Infinity".
     */
    private void save() {
        try {
            float angle = Float.parseFloat(angleInput.getValue());
            float base = Float.parseFloat(baseInput.getValue());
            float factor = Float.parseFloat(factorInput.getValue());

            // Used when the group is unchecked. Whatever sits in the three disabled boxes is
            // ignored and the entry gets threshold 0, base 0, factor 1.0, which also makes the
            // checkbox start unchecked the next time the form opens.
            float itemDamageThreshold = 0.0f;
            float itemDamageBase = 0.0f;
            float itemDamageFactor = 1.0f;
            if (useItemDamageCheckbox.isChecked()) {
                itemDamageThreshold = Float.parseFloat(itemDamageThresholdInput.getValue());
                itemDamageBase = Float.parseFloat(itemDamageBaseInput.getValue());
                itemDamageFactor = Float.parseFloat(itemDamageFactorInput.getValue());
            }

            // First write into entry; reached only once every parse above has succeeded.
            entry.horizontalBlockingAngle = angle;

            // Get selected damage type (or empty if none selected)
            String selectedType = damageTypeDropdown.getSelectedOption();
            // The "(none)" option is stored as an empty string. method_25426 treats an empty
            // string as no selection and leaves index 0 selected.
            String damageType = selectedType.equals("(none)") ? "" : selectedType;
            // A holder set loaded from the component is the filter only while the pick is left as
            // it opened; another pick replaces it.
            if (!damageType.equals(entry.damageType)) {
                entry.damageTypeHolderSet = null;
            }
            entry.damageType = damageType;

            entry.base = base;
            entry.factor = factor;
            entry.itemDamageThreshold = itemDamageThreshold;
            entry.itemDamageBase = itemDamageBase;
            entry.itemDamageFactor = itemDamageFactor;

            // Runs before the chat message and method_25419, so an exception thrown by the
            // callback escapes this catch and skips both.
            if (onSave != null) {
                onSave.accept(entry);
            }

            // Show success message
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(
                        class_2561.method_43470("§aDamage reduction entry saved!"),
                        false
                );
            }
            method_25419();
        } catch (NumberFormatException e) {
            // Show error message
            if (field_22787 != null && field_22787.field_1724 != null) {
                // Nothing has been written to entry and method_25419 is not called, so the typed
                // values stay in the form.
                field_22787.field_1724.method_7353(
                        class_2561.method_43470("§cInvalid number format!"),
                        false
                );
            }
        }
    }
}
