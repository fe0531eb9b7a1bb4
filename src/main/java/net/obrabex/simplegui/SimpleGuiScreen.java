package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.GuiWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Base class for creating GUI screens in SimpleGUI
 */
@Environment(EnvType.CLIENT)
public class SimpleGuiScreen extends class_437 {
    /**
     * widgets holds everything drawn and given input, in the order added. widgetMap holds only
     * widgets with a non-empty id, and a later widget with the same id replaces the earlier one in
     * both, so a screen that builds its widgets again on re-init does not keep the old ones.
     */
    private final List<GuiWidget> widgets = new ArrayList<>();
    private final Map<String, GuiWidget> widgetMap = new HashMap<>();
    private final Map<String, Consumer<GuiWidget>> buttonActions = new HashMap<>();
    private final class_437 parent;
    
    private int backgroundColorStart = 0xC0101010;
    private int backgroundColorEnd = 0xD0101010;
    private boolean renderDirtBackground = false;
    
    public SimpleGuiScreen(class_2561 title, class_437 parent) {
        super(title);
        this.parent = parent;
    }
    
    public SimpleGuiScreen(String title, class_437 parent) {
        this(class_2561.method_43470(title), parent);
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        // The draw list is rebuilt only from widgetMap, so widgets added without an id are dropped
        // here. Subclasses call this before adding their own widgets, so those come after the
        // rebuilt ones in draw and input order.
        widgets.clear();
        
        for (GuiWidget widget : widgetMap.values()) {
            widget.init(this.field_22787, this);
            // Apply relative positioning
            int x = widget.getX();
            int y = widget.getY();
            // An x near -1000000 means centered plus an offset, which may be negative or positive
            // ("center-10" or "center+5"). For example, x = -1000010 gives an offset of -10, so a
            // 100-wide widget on a 400-wide screen lands at 150 - 10 = 140.
            if (x < -500000) {
                int offset = x + 1000000;
                x = (this.field_22789 - widget.getWidth()) / 2 + offset;
            }
            // y uses its own threshold below -1500000, so it can never trigger from an x-style value.
            // For example, y = -2000020 puts a 20-high widget on a 240-high screen at 110 - 20 =
            // 90.
            if (y < -1500000) {
                int offset = y + 2000000;
                y = (this.field_22790 - widget.getHeight()) / 2 + offset;
            }
            widget.setPosition(x, y);
            widgets.add(widget);
        }
    }
    
    /**
     * Add a widget to the GUI, registering it by ID if it has one
     */
    public void addWidget(GuiWidget widget) {
        // init is called here and again on every rebuild. A widget without an id is still drawn
        // and gets input, but getWidget cannot return it.
        widget.init(this.field_22787, this);
        widgets.add(widget);
        if (widget.getId() != null && !widget.getId().isEmpty()) {
            GuiWidget replaced = widgetMap.put(widget.getId(), widget);
            if (replaced != null) {
                widgets.remove(replaced);
            }
        }
    }
    
    /**
     * Get a widget by its ID
     */
    public GuiWidget getWidget(String id) {
        return widgetMap.get(id);
    }
    
    /**
     * Get the Minecraft client instance
     */
    public class_310 getMinecraft() {
        return this.field_22787;
    }
    
    /**
     * Get the current player
     */
    public class_746 getPlayer() {
        return this.field_22787 != null ? this.field_22787.field_1724 : null;
    }
    
    /**
     * Register an action for a button
     */
    public void registerButtonAction(String buttonId, Consumer<GuiWidget> action) {
        buttonActions.put(buttonId, action);
    }
    
    /**
     * Execute button action
     */
    public void executeButtonAction(String buttonId, GuiWidget widget) {
        Consumer<GuiWidget> action = buttonActions.get(buttonId);
        if (action != null) {
            // An id with no registered action does nothing.
            action.accept(widget);
        }
    }
    
    /**
     * Set background gradient colors
     */
    public void setBackgroundColors(int start, int end) {
        this.backgroundColorStart = start;
        this.backgroundColorEnd = end;
    }
    
    /**
     * Enable/disable dirt background
     */
    public void setRenderDirtBackground(boolean render) {
        this.renderDirtBackground = render;
    }
    
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Render background
        if (renderDirtBackground) {
            this.method_25420(ctx, mouseX, mouseY, delta);
        } else {
            ctx.method_25296(0, 0, this.field_22789, this.field_22790, 
                backgroundColorStart, backgroundColorEnd);
        }
        
        // Render widgets in order of addition (first = bottom, last = top)
        for (GuiWidget widget : widgets) {
            widget.render(ctx, mouseX, mouseY, delta);
        }
        
        // Render overlays AFTER all widgets (so they appear on top)
        for (GuiWidget widget : widgets) {
            if (widget.hasOverlayActive()) {
                widget.renderOverlay(ctx, mouseX, mouseY, delta);
            }
        }
        
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check overlays first (top-most widgets) in reverse order
        for (int i = widgets.size() - 1; i >= 0; i--) {
            // Overlays get the click first, starting with the last added, which matches the draw
            // order that puts them on top. A widget whose overlay declines the click is asked
            // again in the normal pass below.
            GuiWidget widget = widgets.get(i);
            if (widget.hasOverlayActive()) {
                if (widget.mouseClicked(mouseX, mouseY, button)) {
                    return true;
                }
            }
        }
        
        // Then check regular widgets
        for (GuiWidget widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // These events go to widgets in the order added. The first one that returns true stops the
        // rest, and the base class never sees the event.
        for (GuiWidget widget : widgets) {
            if (widget.mouseReleased(mouseX, mouseY, button)) {
                return true;
            }
        }
        return super.method_25406(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        for (GuiWidget widget : widgets) {
            if (widget.mouseDragged(mouseX, mouseY, button, deltaX, deltaY)) {
                return true;
            }
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (GuiWidget widget : widgets) {
            if (widget.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        for (GuiWidget widget : widgets) {
            if (widget.keyPressed(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean method_25400(char chr, int modifiers) {
        for (GuiWidget widget : widgets) {
            if (widget.charTyped(chr, modifiers)) {
                return true;
            }
        }
        return super.method_25400(chr, modifiers);
    }
    
    /**
     * Close any active overlays
     */
    public void closeAllOverlays() {
        for (GuiWidget widget : widgets) {
            if (widget.hasOverlayActive()) {
                widget.closeOverlay();
            }
        }
    }
    
    /**
     * Return to the parent screen
     */
    public void method_25419() {
        // Close any overlays first
        closeAllOverlays();
        
        // Overlays are closed even when there is no client to switch screens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    /**
     * Get all TextBox values as a Map
     */
    public Map<String, String> getAllTextBoxValues() {
        // Only widgets with an id appear, keyed by that id.
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, GuiWidget> entry : widgetMap.entrySet()) {
            if (entry.getValue() instanceof TextBoxWidget) {
                TextBoxWidget textBox = (TextBoxWidget) entry.getValue();
                values.put(entry.getKey(), textBox.getValue());
            }
        }
        return values;
    }
    
    public class_437 getParent() {
        return parent;
    }
}
