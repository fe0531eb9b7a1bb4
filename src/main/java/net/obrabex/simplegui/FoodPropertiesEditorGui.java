/*
 * Builds an editor screen with two text boxes and a yes/no toggle, then turns their contents into
 * a new class_4174 and hands it to the onSave callback. The constructor copies only the comp_2493
 * flag from the starting value into canAlwaysEat. method_25426 lays the widgets out from top to
 * bottom and wires the buttons. The toggle's lambda and saveProperties share canAlwaysEat. The
 * Apply button runs saveProperties before method_25419, so the callback gets the values before the
 * close call.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_4174;
import net.minecraft.class_437;

/**
 * GUI for editing food properties (nutrition, saturation, always edible).
 */
@Environment(EnvType.CLIENT)
public class FoodPropertiesEditorGui extends SimpleGuiScreen {
    
    /**
     * May be null; saveProperties then still builds the value but passes it nowhere.
     */
    private final Consumer<class_4174> onSave;
    
    // Input fields
    private TextBoxWidget nutritionInput;
    private TextBoxWidget saturationInput;
    private ButtonWidget canAlwaysEatToggle;
    private ButtonWidget fastFoodToggle;
    
    // Toggle states
    private boolean canAlwaysEat = false;
    private boolean fastFood = false;
    
    /**
     * Create a food properties editor
     * @param parent The parent screen
     * @param initialProperties The initial food properties (can be null for defaults)
     * @param onSave Callback when properties are saved
     */
    public FoodPropertiesEditorGui(class_437 parent, class_4174 initialProperties, Consumer<class_4174> onSave) {
        super("Food Properties Editor", parent);
        this.onSave = onSave;
        
        // Initialize from existing properties if provided
        if (initialProperties != null) {
            this.canAlwaysEat = initialProperties.comp_2493();
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // centerX is half of field_22789, and the 300-wide panel is centered on it: with
        // field_22789 = 854, centerX = 427 and panelX = 277.
        int centerX = field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;
        
        // y is the running top edge of the next row; each section adds its own height plus
        // spacing.
        int y = 10;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, y, "§6§lFood Properties Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        y += 30;
        
        // ===== NUTRITION =====
        LabelWidget nutritionLabel = new LabelWidget("nutrition_label", panelX, y, "§eNutrition (hunger restored):", 0xFFFFFFFF, false, false);
        addWidget(nutritionLabel);
        y += 15;
        
        nutritionInput = new TextBoxWidget("nutrition_input", panelX, y, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // The starting texts "4" and "0.3" match the defaults that saveProperties falls back to.
        nutritionInput.setValue("4");
        // Three characters allow entries up to "999" or "-99".
        nutritionInput.setMaxLength(3);
        nutritionInput.setHint("1-20");
        addWidget(nutritionInput);
        y += 30;
        
        // ===== SATURATION MODIFIER =====
        LabelWidget saturationLabel = new LabelWidget("saturation_label", panelX, y, "§eSaturation Modifier:", 0xFFFFFFFF, false, false);
        addWidget(saturationLabel);
        y += 15;
        
        saturationInput = new TextBoxWidget("saturation_input", panelX, y, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        saturationInput.setValue("0.3");
        saturationInput.setMaxLength(6);
        saturationInput.setHint("0.0-2.0");
        addWidget(saturationInput);
        y += 30;
        
        // ===== FLAGS =====
        // Can Always Eat (e.g., golden apples, cake)
        LabelWidget alwaysEatLabel = new LabelWidget("always_eat_label", panelX, y, "§eCan Always Eat:", 0xFFFFFFFF, false, false);
        addWidget(alwaysEatLabel);
        y += 15;
        
        // The label and colors are picked from canAlwaysEat as it is when the widgets are built,
        // so a flag copied in by the constructor shows as Yes.
        canAlwaysEatToggle = new ButtonWidget("always_eat_toggle", panelX, y, 120, 20, 
            canAlwaysEat ? "§aYes" : "§cNo",
            canAlwaysEat ? 0xFF2A6E2A : 0xFF6E2A2A, // green or red
            canAlwaysEat ? 0xFF398F39 : 0xFF8F3939, // lighter green or lighter red
            0xFFFFFFFF);
        
        // Flipping the field here is what saveProperties later reads; the label text is refreshed
        // to match.
        canAlwaysEatToggle.setOnPress(() -> {
            canAlwaysEat = !canAlwaysEat;
            canAlwaysEatToggle.setText(canAlwaysEat ? "§aYes" : "§cNo");
        });
        addWidget(canAlwaysEatToggle);
        y += 25;
        
        // Info text
        y += 10;
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, y, 
            "§7Note: Effects are managed via Consumable", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);
        
        // ===== BOTTOM BUTTONS =====
        int buttonY = field_22790 - 35;
        
        // Apply sits at centerX - 105 and Cancel at centerX + 5, both 100 wide, leaving a 10-pixel
        // gap centered on centerX.
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, buttonY, 100, 20, "Apply", 
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            // Runs before the close call, so onSave receives the new value while this screen is
            // still the one shown.
            saveProperties();
            method_25419(); // close
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, buttonY, 100, 20, "Cancel", 
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Cancel closes without calling saveProperties, so onSave is not invoked.
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void saveProperties() {
        // Parse values
        int nutrition = 4;
        try {
            // Unparseable text such as "abc", or an empty box, throws and leaves the default 4;
            // "12" gives 12.
            nutrition = Integer.parseInt(nutritionInput.getValue());
        } catch (NumberFormatException e) {
            // Use default
        }
        
        float saturation = 0.3f;
        try {
            // Same fallback: "0.5" gives 0.5f, while "x" keeps 0.3f.
            saturation = Float.parseFloat(saturationInput.getValue());
        } catch (NumberFormatException e) {
            // Use default
        }
        
        // Create new properties
        class_4174 properties = new class_4174(
            nutrition,
            saturation,
            canAlwaysEat
        );
        
        // Call callback
        if (onSave != null) {
            onSave.accept(properties);
        }
    }
}
