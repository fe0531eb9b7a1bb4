package net.obrabex.simplegui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Base class of every SimpleGUI widget: an id, a rectangle, visibility and enabled state, and the
 * screen it belongs to. Input handlers do nothing and return false unless a widget overrides them.
 */
@Environment(EnvType.CLIENT)
public abstract class GuiWidget {
    protected final String id;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected boolean visible = true;
    protected boolean enabled = true;
    protected class_310 minecraft;
    protected class_437 screen;

    protected GuiWidget(String id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Called by the screen when the widget is added and again on every rebuild.
     */
    public void init(class_310 minecraft, class_437 screen) {
        this.minecraft = minecraft;
        this.screen = screen;
    }

    public abstract void render(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Right and bottom edges are exclusive.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Whether the widget draws something above all others, such as an open dropdown list.
     */
    public boolean hasOverlayActive() {
        return false;
    }

    public void renderOverlay(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void closeOverlay() {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean charTyped(char chr, int modifiers) {
        return false;
    }

    public String getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
