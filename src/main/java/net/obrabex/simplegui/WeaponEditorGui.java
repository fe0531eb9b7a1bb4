/*
 * Builds an editor screen with two text inputs filled from a class_10590 value and, on Apply,
 * parses them into a new class_10590 that is handed to the onSave callback. The constructor stores
 * the starting value and substitutes new class_10590(1, 0.0f) for null. method_25426 places
 * labels, inputs and buttons relative to half of field_22789 and to field_22790. save() reads the
 * inputs only when Apply is pressed, and Apply then calls method_25419 whether or not parsing
 * succeeded. Cancel calls method_25419 without saving.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_10590;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WeaponEditorGui extends SimpleGuiScreen {

    /**
     * Receives the parsed result; when null, save() still builds the value and sends its message
     * but hands the value to nothing.
     */
    private final Consumer<class_10590> onSave;
    private TextBoxWidget damagePerAttackInput;
    private TextBoxWidget disableBlockingInput;
    /**
     * Only assigned in the constructor and never null afterwards, because a null argument is
     * replaced by a default value.
     */
    private class_10590 currentWeapon;

    public WeaponEditorGui(class_437 parent, class_10590 initial, Consumer<class_10590> onSave) {
        super("Weapon Properties Editor", parent);
        this.onSave = onSave;
        // The fallback (1, 0.0f) matches the hints "1" and "0.0" later set on the two inputs.
        this.currentWeapon = initial != null ? initial : new class_10590(1, 0.0f);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int panelWidth = 350;
        // The 350-wide panel is centred on centerX; for example, field_22789 = 800 gives centerX =
        // 400 and panelX = 400 - 175 = 225, so the inputs span 225 to 575.
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lWeapon Properties Editor", 0xFFFFFFFF, true, true);
        this.addWidget(title);

        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30,
                "§7Configure weapon attack properties", 0xFFAAAAAA, true, false);
        this.addWidget(instructions);

        // Item Damage Per Attack
        LabelWidget damageLabel = new LabelWidget("damage_label", panelX, 60,
                "§eItem Damage Per Attack:", 0xFFFFFFFF, false, false);
        this.addWidget(damageLabel);

        damagePerAttackInput = new TextBoxWidget("damage_input", panelX, 75, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // The box starts with comp_3481 of the starting value, rendered as decimal text by
        // String.valueOf.
        damagePerAttackInput.setValue(currentWeapon != null ? String.valueOf(currentWeapon.comp_3481()) : "1");
        damagePerAttackInput.setMaxLength(5);
        damagePerAttackInput.setHint("1");
        this.addWidget(damagePerAttackInput);

        LabelWidget damageInfo = new LabelWidget("damage_info", panelX, 100,
                "§7Amount of durability subtracted per attack", 0xFF808080, false, false);
        this.addWidget(damageInfo);

        LabelWidget damageInfo2 = new LabelWidget("damage_info2", panelX, 110,
                "§7Default: 1", 0xFF808080, false, false);
        this.addWidget(damageInfo2);

        // Disable Blocking For Seconds
        LabelWidget blockingLabel = new LabelWidget("blocking_label", panelX, 140,
                "§eDisable Blocking For Seconds:", 0xFFFFFFFF, false, false);
        this.addWidget(blockingLabel);

        disableBlockingInput = new TextBoxWidget("blocking_input", panelX, 155, panelWidth, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // The box starts with comp_3602 of the starting value, rendered as text by String.valueOf.
        disableBlockingInput.setValue(currentWeapon != null ? String.valueOf(currentWeapon.comp_3602()) : "0.0");
        disableBlockingInput.setMaxLength(8);
        disableBlockingInput.setHint("0.0");
        this.addWidget(disableBlockingInput);

        LabelWidget blockingInfo = new LabelWidget("blocking_info", panelX, 180,
                "§7Duration to disable shield blocking on hit", 0xFF808080, false, false);
        this.addWidget(blockingInfo);

        LabelWidget blockingInfo2 = new LabelWidget("blocking_info2", panelX, 190,
                "§70.0 = No shield disabling effect", 0xFF808080, false, false);
        this.addWidget(blockingInfo2);

        LabelWidget blockingInfo3 = new LabelWidget("blocking_info3", panelX, 200,
                "§7Example: 5.0 for axes (disables shields)", 0xFF808080, false, false);
        this.addWidget(blockingInfo3);

        // Additional information
        LabelWidget statsLabel = new LabelWidget("stats_label", panelX, 230,
                "§eAdditional Effects:", 0xFFFFFFFF, false, false);
        this.addWidget(statsLabel);

        LabelWidget statsInfo = new LabelWidget("stats_info", panelX, 245,
                "§7• Increments 'Item Used' statistic on attack", 0xFF808080, false, false);
        this.addWidget(statsInfo);

        LabelWidget statsInfo2 = new LabelWidget("stats_info2", panelX, 255,
                "§7• Subtracts durability per attack automatically", 0xFF808080, false, false);
        this.addWidget(statsInfo2);

        // Buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20,
                "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // The close call comes after save() regardless of its outcome, so on a parse error the
        // error message is sent and method_25419 still runs.
        saveBtn.setOnPress(() -> {
            save();
            this.method_25419();
        });
        this.addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Cancel never reaches save(), so onSave is not called on this path.
        cancelBtn.setOnPress(this::method_25419);
        this.addWidget(cancelBtn);
    }

    /**
     * Parses both boxes, replaces negative values, builds a fresh class_10590 and passes it to
     * onSave, then reports through field_22787.field_1724 when both are non-null.
     */
    private void save() {
        try {
            // Both values are parsed before anything is built, so one bad field (for example "abc"
            // or an empty box) aborts the whole save and onSave is not called.
            int damagePerAttack = Integer.parseInt(damagePerAttackInput.getValue());
            // Float.parseFloat also accepts forms such as "1e2" or "NaN"; NaN is not less than 0,
            // so it passes the check below unchanged.
            float disableBlockingSeconds = Float.parseFloat(disableBlockingInput.getValue());

            // A negative damage becomes 1 and a negative duration becomes 0, so "-3" and "-2.5"
            // save as (1, 0.0); a damage of 0 is kept as typed.
            if (damagePerAttack < 0) damagePerAttack = 1;
            if (disableBlockingSeconds < 0) disableBlockingSeconds = 0;

            class_10590 weapon = new class_10590(damagePerAttack, disableBlockingSeconds);

            if (onSave != null) {
                onSave.accept(weapon);
            }

            // The confirmation is sent only when field_22787 and its field_1724 both exist;
            // otherwise the value still reaches onSave with no message.
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(
                        class_2561.method_43470("§aWeapon properties saved!"), false);
            }
        } catch (NumberFormatException e) {
            // Either parse can throw here; nothing is built or passed on, and only the error
            // message is sent, under the same null checks.
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(
                        class_2561.method_43470("§cInvalid number format!"), false);
            }
        }
    }
}
