package net.obrabex.simplegui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * A widget that displays a 3D armor stand model with drag, shift-drag, and auto-spin functionality
 */
@Environment(EnvType.CLIENT)
public class ArmorStandPreviewWidget extends GuiWidget {
    private final int backgroundColor;
    /**
     * Stays null until init runs with a loaded level. Render and the equipment update both check
     * for null, and getArmorStand may return null.
     */
    private class_1531 armorStand;
    
    // Equipment slots
    private class_1799 helmetStack = class_1799.field_8037;
    private class_1799 chestplateStack = class_1799.field_8037;
    private class_1799 leggingsStack = class_1799.field_8037;
    private class_1799 bootsStack = class_1799.field_8037;
    
    // Rotation properties
    private float yaw = 45.0F;
    private float pitch = 0.0F;
    
    // Offset properties for shift-drag
    private float offsetX = 0.0F;
    private float offsetY = 0.0F;
    
    // Auto-spin properties
    private boolean autoSpin = true;
    private float spinSpeed = 0.5F; // Degrees per frame
    
    // Render timing
    private long lastFrameTime = 0;
    
    // Interaction state
    private boolean isDragging = false;
    private double lastMouseX = 0;
    private double lastMouseY = 0;
    
    public ArmorStandPreviewWidget(String id, int x, int y, int width, int height, int backgroundColor) {
        super(id, x, y, width, height);
        this.backgroundColor = backgroundColor;
    }
    
    @Override
    public void init(class_310 minecraft, class_437 screen) {
        super.init(minecraft, screen);
        createArmorStand();
    }
    
    private void createArmorStand() {
        // Repeated init calls keep the existing entity and its equipment instead of creating a new
        // one.
        if (armorStand != null) return;
        
        // Ensure we have a valid level context
        if (minecraft == null || minecraft.field_1687 == null) {
            // Leaves armorStand null, so render draws only the frame and the hint. A later init
            // can try again.
            return;
        }
        
        // Create armor stand with the actual level context
        armorStand = new class_1531(class_1299.field_6131, minecraft.field_1687);
        armorStand.method_5875(true);
        armorStand.method_5684(true);
        
        // Set armor stand defaults
        armorStand.method_6913(false);
        armorStand.method_6907(true);
        
        // Applies stacks that were set through the setters before the entity existed.
        updateArmorStandEquipment();
    }
    
    /**
     * Set equipment for the armor stand
     */
    public void setHelmet(class_1799 helmet) {
        this.helmetStack = helmet;
        updateArmorStandEquipment();
    }
    
    public void setChestplate(class_1799 chestplate) {
        this.chestplateStack = chestplate;
        updateArmorStandEquipment();
    }
    
    public void setLeggings(class_1799 leggings) {
        this.leggingsStack = leggings;
        updateArmorStandEquipment();
    }
    
    public void setBoots(class_1799 boots) {
        this.bootsStack = boots;
        updateArmorStandEquipment();
    }
    
    public void setAllArmor(class_1799 helmet, class_1799 chestplate, class_1799 leggings, class_1799 boots) {
        this.helmetStack = helmet;
        this.chestplateStack = chestplate;
        this.leggingsStack = leggings;
        this.bootsStack = boots;
        updateArmorStandEquipment();
    }
    
    private void updateArmorStandEquipment() {
        if (armorStand == null) return;
        
        armorStand.method_5673(class_1304.field_6169, helmetStack);
        armorStand.method_5673(class_1304.field_6174, chestplateStack);
        armorStand.method_5673(class_1304.field_6172, leggingsStack);
        armorStand.method_5673(class_1304.field_6166, bootsStack);
    }
    
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        
        // Advance auto-spin
        if (autoSpin && !isDragging) {
            long currentTime = System.currentTimeMillis();
            // lastFrameTime only skips the first frame. Each render call adds a fixed spinSpeed,
            // not scaled by elapsed time, so at 60 fps the stand turns 0.5 × 60 = 30 degrees per
            // second.
            if (lastFrameTime > 0) {
                yaw += spinSpeed;
                if (yaw >= 360.0F) yaw -= 360.0F;
            }
            lastFrameTime = currentTime;
        }
        
        // Render widget background
        graphics.method_25294(x, y, x + width, y + height, backgroundColor);
        graphics.method_25294(x, y, x + width, y + 1, 0xFF404040); // Top border
        graphics.method_25294(x, y + height - 1, x + width, y + height, 0xFF404040); // Bottom border
        graphics.method_25294(x, y, x + 1, y + height, 0xFF404040); // Left border
        graphics.method_25294(x + width - 1, y, x + width, y + height, 0xFF404040); // Right border
        
        // Set up scissor test to clip rendering to widget bounds
        // BUT make it smaller to leave room for UI elements
        int scissorX = x + 1;
        int scissorY = y + 1;
        int scissorWidth = width - 2;
        // Keeps the bottom strip clear for the hint drawn at y + height - 10. With height 120, the
        // clip covers y+1 to y+109.
        int scissorHeight = height - 12; // PREVENT RENDERING BLEED 
        // The clip must be turned off below before the hint is drawn, or the hint would be cut
        // away.
        graphics.method_44379(scissorX, scissorY, scissorX + scissorWidth, scissorY + scissorHeight);
        
        // Render the armor stand using the real entity rendering method
        if (armorStand != null && minecraft != null) {
            int centerX = x + width / 2 + (int)offsetX;
            // The anchor sits 20 px above the bottom edge and is shifted by the shift-drag
            // offsets, which are truncated to whole pixels.
            int centerY = y + height - 20 + (int)offsetY;
            
            renderArmorStandInGui(graphics, centerX, centerY, partialTick);
        }
        
        // Disable scissor
        graphics.method_44380();
        
        // Add controls hint at the bottom
        if (minecraft != null && minecraft.field_1772 != null) {
            String hint = "§7Drag to rotate • Shift+Drag to move";
            int hintWidth = minecraft.field_1772.method_1727(hint);
            graphics.method_51433(minecraft.field_1772, hint, 
                x + (width - hintWidth) / 2, 
                y + height - 10, 
                0xFF808080, false);
        }
    }
    
    /**
     * Render the armor stand using the actual entity render system
     */
    private void renderArmorStandInGui(class_332 graphics, int posX, int posY, float partialTick) {
        // Example: height 120 gives scale 40.
        int scale = height / 3;
        
        // Create pose rotation
        Quaternionf pose = new Quaternionf().rotateXYZ((float)Math.toRadians(pitch), 0.0F, 0.0F);
        // The tilt is -10 degrees plus half the pitch, so pitch 90 gives 35 degrees and pitch -90
        // gives -55.
        Quaternionf cameraOrientation = new Quaternionf().rotateXYZ((float)Math.toRadians(-10.0F + pitch * 0.5F), 0.0F, (float)Math.PI);
        
        // Apply rotation to armor stand
        armorStand.method_36456(yaw);
        armorStand.method_36457(pitch);
        armorStand.field_6283 = yaw;
        armorStand.field_6241 = yaw;
        armorStand.field_6259 = yaw;
        
        Vector3f entityOffset = new Vector3f(0.0F, 0.0F, 0.0F);
        
        // A failure draws its message in place of the model instead of escaping from render.
        try {
            // Draw the entity the same way the inventory screen does
            class_490.method_48472(graphics, posX, posY, scale, 
                entityOffset, cameraOrientation, pose, armorStand);
                
        } catch (Exception e) {
            // If that fails, show what went wrong
            if (minecraft != null && minecraft.field_1772 != null) {
                graphics.method_51433(minecraft.field_1772, "§cRender Error: " + e.getMessage(), 
                    posX - 50, posY - 50, 0xFFFF0000, false);
            }
        }
    }
    
    /**
     * Add to the rotation angle
     */
    public void addRotation(float delta) {
        yaw += delta;
        // Keep rotation in 0-360 range
        while (yaw < 0) yaw += 360.0F;
        while (yaw >= 360.0F) yaw -= 360.0F;
    }
    
    public void setRotation(float rotation) {
        // Stored as given, without wrapping into 0-360 as addRotation does.
        this.yaw = rotation;
    }
    
    /**
     * Enable or disable auto-spin
     */
    public void setAutoSpin(boolean autoSpin) {
        this.autoSpin = autoSpin;
    }
    
    public boolean isAutoSpin() {
        return autoSpin;
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any left click inside the widget turns auto-spin off, and it stays off until
        // setAutoSpin(true).
        if (isMouseOver(mouseX, mouseY) && button == 0) { // Left click to start drag
            isDragging = true;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            autoSpin = false; // Disable auto-spin when user interacts
            return true;
        }
        return false;
    }
    
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // The release is accepted anywhere, so a drag that leaves the widget bounds still ends.
        if (button == 0 && isDragging) {
            isDragging = false;
            return true;
        }
        return false;
    }
    
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragging && button == 0) {
            // Calculate mouse delta
            double dx = mouseX - lastMouseX;
            double dy = mouseY - lastMouseY;
            
            // Check if shift is held for movement mode
            boolean isShiftHeld = false;
            // Shift is read from the live key state on every drag event, so pressing or releasing
            // it mid-drag switches modes. With no current screen it counts as not held.
            if (minecraft != null && minecraft.field_1755 != null) {
                // Check if left or right shift is pressed
                isShiftHeld = GLFW.glfwGetKey(minecraft.method_22683().method_4490(), 
                    GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS ||
                    GLFW.glfwGetKey(minecraft.method_22683().method_4490(), 
                    GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
            }
            
            if (isShiftHeld) {
                // Move the armor stand
                offsetX += (float) dx;
                // The offsets are not bounded. The clip region keeps the model drawn inside the
                // box.
                offsetY += (float) dy;
            } else {
                // Rotate the armor stand
                // Horizontal drag rotates around Y-axis (yaw)
                yaw += (float) dx * 2.0F;
                
                // Vertical drag adjusts pitch
                pitch -= (float) dy * 1.5F;
                // Example: dragging 10 px down lowers pitch by 15 degrees, and 10 px right adds 20
                // degrees of yaw.
                pitch = Math.max(-90.0F, Math.min(90.0F, pitch)); // Clamp pitch to reasonable range
                
                // Keep yaw in 0-360 range
                while (yaw < 0) yaw += 360.0F;
                while (yaw >= 360.0F) yaw -= 360.0F;
            }
            
            // Update last mouse position
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            
            return true;
        }
        return false;
    }
    
    /**
     * Clear all equipment
     */
    public void clearArmor() {
        this.helmetStack = class_1799.field_8037;
        this.chestplateStack = class_1799.field_8037;
        this.leggingsStack = class_1799.field_8037;
        this.bootsStack = class_1799.field_8037;
        updateArmorStandEquipment();
    }
    
    /**
     * Get the current armor stand being rendered
     */
    public class_1531 getArmorStand() {
        return armorStand;
    }
}
