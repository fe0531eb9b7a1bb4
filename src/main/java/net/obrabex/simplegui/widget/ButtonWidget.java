/*
 * Draws a button with a raised border and centred text, and handles left clicks on it. When a
 * click lands inside the button while it is visible and enabled, its own optional callback runs
 * first, then, if it sits in a SimpleGuiScreen, that screen's executeButtonAction gets the
 * button's id and the button itself.
 */
package net.obrabex.simplegui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.minecraft.class_332;

/**
 * A simple button widget
 */
@Environment(EnvType.CLIENT)
public class ButtonWidget extends GuiWidget {
    private String text;
    private final int backgroundColor;
    private final int hoverColor;
    private final int textColor;
    private Runnable onPress;
    
    public ButtonWidget(String id, int x, int y, int width, int height, String text) {
        // Default colours are a grey background, a lighter grey for hover and white text.
        this(id, x, y, width, height, text, 0xFF8B8B8B, 0xFFA0A0A0, 0xFFFFFFFF);
    }
    
    public ButtonWidget(String id, int x, int y, int width, int height, String text, int backgroundColor, int hoverColor, int textColor) {
        super(id, x, y, width, height);
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
    }
    
    public void setOnPress(Runnable onPress) {
        this.onPress = onPress;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public String getText() {
        return text;
    }
    
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        
        // Determine color based on hover and enabled state
        boolean isHovered = isMouseOver(mouseX, mouseY);
        // The disabled check comes after the hover choice, so a disabled button stays dark grey
        // even under the mouse.
        int color = (isHovered && enabled) ? hoverColor : backgroundColor;
        if (!enabled) {
            color = 0xFF5F5F5F; // Darker gray when disabled
        }
        
        // Draw button background
        graphics.method_25294(x, y, x + width, y + height, color);
        
        // Draw border
        graphics.method_25294(x, y, x + width, y + 1, 0xFFFFFFFF); // Top
        // Light top and left edges against dark right and bottom edges make the button look
        // raised.
        graphics.method_25294(x, y, x + 1, y + height, 0xFFFFFFFF); // Left  
        graphics.method_25294(x + width - 1, y, x + width, y + height, 0xFF000000); // Right
        graphics.method_25294(x, y + height - 1, x + width, y + height, 0xFF000000); // Bottom
        
        // Draw text
        int textX = x + (width - minecraft.field_1772.method_1727(text)) / 2;
        // Centres a band 8 pixels high: a height of 20 gives textY = y + 6.
        int textY = y + (height - 8) / 2;
        // Disabled buttons draw their text grey, whatever colour was passed in.
        int finalTextColor = enabled ? textColor : 0xFFA0A0A0;
        
        graphics.method_51433(minecraft.field_1772, text, textX, textY, finalTextColor, false);
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled, and hidden or disabled buttons ignore clicks
        // entirely.
        if (!visible || !enabled || button != 0) {
            return false;
        }
        
        // Check if click is within button bounds
        if (isMouseOver(mouseX, mouseY)) {
            // Call the widget-specific callback if set
            if (onPress != null) {
                // The button's own callback runs before the screen-level action, so the screen
                // sees any changes it makes.
                onPress.run();
            }
            
            // Also call the generic button callback
            if (screen instanceof SimpleGuiScreen) {
                ((SimpleGuiScreen) screen).executeButtonAction(id, this);
            }
            
            // True marks the click as handled; clicks outside the bounds return false below.
            return true;
        }
        
        return false;
    }
}
