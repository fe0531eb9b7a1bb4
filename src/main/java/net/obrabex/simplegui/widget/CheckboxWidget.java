package net.obrabex.simplegui.widget;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * A checkbox widget that displays a box with a checkmark when checked
 */
@Environment(EnvType.CLIENT)
public class CheckboxWidget extends GuiWidget {
    private String label;
    private boolean checked;
    private Runnable onToggle;
    private int textColor;
    private int boxColor;
    private int checkColor;
    
    public CheckboxWidget(String id, int x, int y, String label) {
        // The size is fixed at 200 by 20. The height bounds the hit test, while isMouseOver
        // recomputes the width.
        super(id, x, y, 200, 20);
        this.label = label;
        this.checked = false;
        this.textColor = 0xFFFFFFFF;
        this.boxColor = 0xFF404040;
        this.checkColor = 0xFF00FF00;
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public boolean isChecked() {
        return checked;
    }
    
    /**
     * The lambda reads checked when it runs, which mouseClicked does after flipping it, so the
     * consumer gets the new state. setChecked never fires it.
     */
    public void setOnToggle(Consumer<Boolean> onToggle) {
        // Convert the consumer to a Runnable that gets called after toggle
        this.onToggle = () -> onToggle.accept(checked);
    }
    
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        
        // The box is drawn from y+2 to y+18, which centres it in the 20 px height.
        int boxSize = 16;
        
        // Draw checkbox square
        graphics.method_25294(x, y + 2, x + boxSize, y + 2 + boxSize, boxColor);
        
        // Draw inner area, leaving a border in the box color
        graphics.method_25294(x + 1, y + 3, x + boxSize - 1, y + 1 + boxSize, 0xFF000000);
        
        // Draw checkmark if checked
        if (checked) {
            // Fill the inside of the box with the check color
            graphics.method_25294(x + 3, y + 5, x + boxSize - 3, y + boxSize - 1, checkColor);
        }
        
        // Draw hover effect
        if (isMouseOver(mouseX, mouseY)) {
            // Highlight border on hover
            graphics.method_25294(x, y + 2, x + boxSize, y + 3, 0xFFFFFFFF);
            graphics.method_25294(x, y + 2 + boxSize - 1, x + boxSize, y + 2 + boxSize, 0xFFFFFFFF);
            graphics.method_25294(x, y + 2, x + 1, y + 2 + boxSize, 0xFFFFFFFF);
            graphics.method_25294(x + boxSize - 1, y + 2, x + boxSize, y + 2 + boxSize, 0xFFFFFFFF);
        }
        
        // Draw label
        if (minecraft != null && minecraft.field_1772 != null && label != null) {
            graphics.method_51433(minecraft.field_1772, label, x + boxSize + 5, y + 6, textColor, false);
        }
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && visible && enabled && isMouseOver(mouseX, mouseY)) {
            // The state flips before the callback so the callback sees the new value.
            checked = !checked;
            if (onToggle != null) {
                onToggle.run();
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Include the label in the clickable area
        int boxSize = 16;
        // The hit area is the box, a 5 px gap and the label width. Without a font or label it
        // assumes 100 px, giving 121 px in total.
        int totalWidth = boxSize + 5 + (minecraft != null && minecraft.field_1772 != null && label != null 
            ? minecraft.field_1772.method_1727(label) : 100);
        
        // Right and bottom edges are exclusive.
        return mouseX >= x && mouseX < x + totalWidth && mouseY >= y && mouseY < y + height;
    }
}
