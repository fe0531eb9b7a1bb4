/*
 * Holds an editable copy of a class_9424's rules, default speed, damage per block and creative
 * flag, and shows them in text boxes, a toggle and a scrolling list. On Apply it builds a new
 * class_9424 from them and passes it to onSave. The constructor copies the values before any
 * widget exists; method_25426 then seeds the widgets from them. The rules list is redrawn from the
 * rules field after every add, remove or clear. Add Rule opens ToolRuleEditorGui over this screen,
 * and that editor's callback appends to this screen's rules list, so the list must still be in
 * place when it returns.
 */
package net.obrabex.simplegui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_437;
import net.minecraft.class_9424;

/**
 * GUI screen for editing tool properties
 */
@Environment(EnvType.CLIENT)
public class ToolPropertiesEditorGui extends SimpleGuiScreen {

    /**
     * Receives the built class_9424 only when Apply is pressed. It may be null, in which case
     * saveTool builds the value and drops it.
     */
    private final Consumer<class_9424> onSave;

    /**
     * Widget references are kept in fields so that saveTool and the press handlers can read or
     * change the widgets after method_25426 has returned.
     */
    private TextBoxWidget defaultMiningSpeedInput;
    private TextBoxWidget damagePerBlockInput;
    private ButtonWidget canBreakInCreativeToggle;
    private ScrollMenuWidget rulesList;

    /**
     * Working copy of the rules. The add, remove and clear handlers change it in place, and
     * saveTool hands it to the new class_9424. Row i of rulesList describes element i, because
     * updateRulesList rebuilds the rows from this list in order.
     */
    private final List<class_9424.class_9425> rules = new ArrayList<>();
    /**
     * These are the values used when initial is null: creative breaking on, speed 1.0 and damage
     * 1. The speed and damage only seed the text boxes. The toggle flips canBreakInCreative
     * directly, and saveTool reads that field.
     */
    private boolean canBreakInCreative = true;
    private float initialDefaultSpeed = 1.0f;
    private int initialDamagePerBlock = 1;

    public ToolPropertiesEditorGui(class_437 parent, class_9424 initial, Consumer<class_9424> onSave) {
        super("Tool Properties Editor", parent);
        this.onSave = onSave;
        // Parse rules and defaults from initial tool properties if needed
        if (initial != null) {
            // addAll puts the elements into this screen's own ArrayList, so removing or clearing
            // rows here does not change the list returned by initial.comp_2498().
            rules.addAll(initial.comp_2498());
            initialDefaultSpeed = initial.comp_2499();
            initialDamagePerBlock = initial.comp_2500();

            // Get canDestroyBlocksInCreative - try both methods
            try {
                // First reads the field named canDestroyBlocksInCreative by reflection. If that
                // name is absent or unreadable, it calls a public no-argument method of the same
                // name instead. If both fail, the flag is set to true.
                Field field = class_9424.class.getDeclaredField("canDestroyBlocksInCreative");
                field.setAccessible(true);
                canBreakInCreative = field.getBoolean(initial);
            } catch (Exception e) {
                try {
                    Method method = class_9424.class.getMethod("canDestroyBlocksInCreative");
                    canBreakInCreative = (Boolean) method.invoke(initial);
                } catch (Exception ex) {
                    canBreakInCreative = true; // Default to true
                }
            }
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This runs again on returning from a child editor. The base class has then put back the
        // widgets built the first time, with what was typed and chosen, so none is built again.
        if (getWidget("title") != null) {
            return;
        }

        // The panel is 350 wide and centred. On a 640-wide screen centerX is 320 and panelX is
        // 145. y then steps down through the rows by each widget's height plus spacing.
        int centerX = this.field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        int y = 10;

        // Title
        LabelWidget title = new LabelWidget(
                "title",
                centerX, y,
                "§6§lTool Properties",
                0xFFFFFFFF,
                true, true
        );
        addWidget(title);
        y += 25;

        // Default mining speed
        LabelWidget speedLabel = new LabelWidget(
                "speed_label",
                panelX, y,
                "§eDefault Mining Speed:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(speedLabel);
        y += 15;

        defaultMiningSpeedInput = new TextBoxWidget(
                "speed_input",
                panelX, y,
                panelWidth, 20,
                0xFF202020,
                0xFF808080,
                0xFFFFFFFF,
                0xFF606060
        );
        // Shows the starting value, e.g. 1.0f prints as "1.0". The 8-character limit also bounds
        // what saveTool will later parse.
        defaultMiningSpeedInput.setValue(String.valueOf(initialDefaultSpeed));
        defaultMiningSpeedInput.setMaxLength(8);
        defaultMiningSpeedInput.setHint("1.0 = normal speed");
        addWidget(defaultMiningSpeedInput);
        y += 30;

        // Damage per block
        LabelWidget damageLabel = new LabelWidget(
                "damage_label",
                panelX, y,
                "§eDamage Per Block:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(damageLabel);
        y += 15;

        damagePerBlockInput = new TextBoxWidget(
                "damage_input",
                panelX, y,
                panelWidth, 20,
                0xFF202020,
                0xFF808080,
                0xFFFFFFFF,
                0xFF606060
        );
        // A 3-character limit allows at most three digits, such as 999, or a minus sign and two
        // digits.
        damagePerBlockInput.setValue(String.valueOf(initialDamagePerBlock));
        damagePerBlockInput.setMaxLength(3);
        damagePerBlockInput.setHint("Durability lost per block");
        addWidget(damagePerBlockInput);
        y += 30;

        // Can break in creative
        LabelWidget creativeLabel = new LabelWidget(
                "creative_label",
                panelX, y,
                "§eCan Break Blocks in Creative:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(creativeLabel);
        y += 15;

        // The label is picked from the flag when the button is built. Each press flips
        // canBreakInCreative and relabels the button, so the text shows the value saveTool will
        // use.
        canBreakInCreativeToggle = new ButtonWidget(
                "creative_toggle",
                panelX, y,
                120, 20,
                canBreakInCreative ? "§aYes" : "§cNo",
                canBreakInCreative ? 0xFF2A6E2A : 0xFF6E2A2A,
                canBreakInCreative ? 0xFF398F39 : 0xFF8F3939,
                0xFFFFFFFF
        );
        canBreakInCreativeToggle.setOnPress(() -> {
            this.canBreakInCreative = !this.canBreakInCreative;
            canBreakInCreativeToggle.setText(canBreakInCreative ? "§aYes" : "§cNo");
        });
        addWidget(canBreakInCreativeToggle);
        y += 30;

        // Tool rules list
        LabelWidget rulesLabel = new LabelWidget(
                "rules_label",
                panelX, y,
                "§eTool Rules (block-specific speeds):",
                0xFFFFFFFF,
                false, false
        );
        addWidget(rulesLabel);
        y += 15;

        rulesList = new ScrollMenuWidget(
                "rules_list",
                panelX, y,
                panelWidth, 100,
                0xFF1A1A1A,
                0xFF2A2A2A,
                0xFF3F3F3F,
                0xFFFFFFFF,
                0xFF606060
        );
        // updateRulesList reads the rulesList field, so it can only run once the widget exists. At
        // this point it fills the rows from any rules copied in the constructor.
        rulesList.setItemHeight(20);
        updateRulesList();
        addWidget(rulesList);
        y += 110;

        // Rule management buttons
        ButtonWidget addRuleBtn = new ButtonWidget(
                "add_rule",
                panelX, y,
                110, 20,
                "Add Rule",
                0xFF2A6E2A,
                0xFF398F39,
                0xFFFFFFFF
        );
        // Opens the rule editor with this screen as its parent and no initial rule. The callback
        // runs when that editor's Add is pressed: it appends the rule and rebuilds the rows. If
        // field_22787 is null, nothing opens.
        addRuleBtn.setOnPress(() -> {
            if (field_22787 != null) {
                field_22787.method_1507(new ToolRuleEditorGui(this, null, rule -> {
                    this.rules.add(rule);
                    updateRulesList();
                }));
            }
        });
        addWidget(addRuleBtn);

        ButtonWidget removeRuleBtn = new ButtonWidget(
                "remove_rule",
                panelX + 120, y,
                110, 20,
                "Remove",
                0xFF6E2A2A,
                0xFF8F3939,
                0xFFFFFFFF
        );
        removeRuleBtn.setOnPress(() -> {
            // A negative index, or one at or past rules.size(), does nothing. Because rows follow
            // the list order, index 2 removes the third rule.
            int index = rulesList.getSelectedIndex();
            if (index >= 0 && index < rules.size()) {
                rules.remove(index);
                updateRulesList();
            }
        });
        addWidget(removeRuleBtn);

        ButtonWidget clearRulesBtn = new ButtonWidget(
                "clear_rules",
                panelX + 240, y,
                110, 20,
                "Clear All",
                0xFF6E2A2A,
                0xFF8F3939,
                0xFFFFFFFF
        );
        clearRulesBtn.setOnPress(() -> {
            // Empties only the working list. The class_9424 given to the constructor is untouched,
            // and onSave gets nothing until Apply is pressed.
            rules.clear();
            updateRulesList();
        });
        addWidget(clearRulesBtn);
        y += 30;

        // Info label
        LabelWidget infoLabel = new LabelWidget(
                "info_label",
                panelX, y,
                "§7Rules define which blocks break faster",
                0xFFAAAAAA,
                false, false
        );
        addWidget(infoLabel);

        // Action buttons
        int buttonY = this.field_22790 - 35;
        // Apply and Cancel sit 35 above the bottom edge. Each is 100 wide, one either side of
        // centre with a 10-pixel gap: a centre of 320 puts them at x 215 and 325.
        ButtonWidget saveBtn = new ButtonWidget(
                "save",
                centerX - 105, buttonY,
                100, 20,
                "Apply",
                0xFF2A6E2A,
                0xFF398F39,
                0xFFFFFFFF
        );
        // saveTool runs before method_25419, so onSave receives the value before the screen is
        // left. Cancel calls method_25419 alone, so onSave is never called from it.
        saveBtn.setOnPress(() -> {
            saveTool();
            this.method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget(
                "cancel",
                centerX + 5, buttonY,
                100, 20,
                "Cancel",
                0xFF6B6B6B,
                0xFF8A8A8A,
                0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Clears every row and rebuilds them all, so row i always describes rules.get(i). The Remove
     * handler relies on that match.
     */
    private void updateRulesList() {
        rulesList.clearItems();
        for (class_9424.class_9425 rule : rules) {
            // A present speed prints with one decimal, e.g. 2.5f becomes "2.5x"; an empty one,
            // which leaves the default speed, prints "default". Speed 10.0 with drops true gives
            // "Speed: 10.0x (drops)". An empty drops value adds nothing.
            String speed = rule.comp_2502().isPresent() ?
                    String.format("%.1fx", rule.comp_2502().get()) : "default";
            String drops = rule.comp_2503().isPresent() ?
                    (rule.comp_2503().get() ? " (drops)" : " (no drops)") : "";
            rulesList.addItem("Speed: " + speed + drops);
        }
    }

    /**
     * Reads both text boxes and falls back to 1.0 and 1 when a value does not parse, e.g. "" or
     * "fast" gives 1.0f. Values that do parse are used as typed, negatives included. The rules
     * field itself is what goes to the class_9424 constructor.
     */
    private void saveTool() {
        float defaultSpeed = 1.0f;
        try {
            // Float.parseFloat ignores surrounding spaces and accepts forms such as "2", "2.5" or
            // "2.5f".
            defaultSpeed = Float.parseFloat(defaultMiningSpeedInput.getValue());
        } catch (NumberFormatException e) {
            // Keep default
        }

        int damagePerBlock = 1;
        try {
            // Integer.parseInt accepts neither spaces nor decimals, so " 2" or "1.5" falls back to
            // 1.
            damagePerBlock = Integer.parseInt(damagePerBlockInput.getValue());
        } catch (NumberFormatException e) {
            // Keep default
        }

        class_9424 tool = new class_9424(
                rules,
                defaultSpeed,
                damagePerBlock,
                canBreakInCreative
        );

        if (onSave != null) {
            onSave.accept(tool);
        }
    }
}
