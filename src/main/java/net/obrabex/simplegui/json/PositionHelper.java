/*
 * Moves a widget to a position centered on the current screen size, using either the "center",
 * "center+N" or "center-N" strings in its position JSON or the marker values GuiJsonParser stored
 * in its x and y. It has to run after the widget has its final width and height, and it reads the
 * dimensions from mc.field_1755.
 */
package net.obrabex.simplegui.json;

import com.google.gson.JsonObject;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.SimpleGuiScreen;
import net.obrabex.simplegui.widget.GuiWidget;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class PositionHelper {
    /**
     * Applies centered positioning to a widget based on the current screen size
     */
    public static void applyCenteredPositioning(SimpleGuiScreen screen, GuiWidget widget, JsonObject posJson) {
        // Nothing changes when posJson is null, has neither key, or mc.field_1755 is null, so
        // marker values then stay on the widget.
        if (posJson == null || (!posJson.has("x") && !posJson.has("y"))) {
            return;
        }
        
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 == null) {
            return; // No current screen
        }
        
        int screenWidth = mc.field_1755.field_22789;
        int screenHeight = mc.field_1755.field_22790;
        
        int x = widget.getX();
        int y = widget.getY();
        
        // Handle centered X position
        if (posJson.has("x") && posJson.get("x").isJsonPrimitive() && 
            posJson.get("x").getAsJsonPrimitive().isString()) {
            String xStr = posJson.get("x").getAsString();
            if (xStr.startsWith("center")) {
                // The string is parsed again here, so the marker in getX is ignored; with
                // screenWidth 320, width 200 and "center+20", x = (320 - 200) / 2 + 20 = 80.
                x = (screenWidth - widget.getWidth()) / 2;
                
                // Apply offset if present
                if (xStr.contains("+")) {
                    int offset = Integer.parseInt(xStr.substring(xStr.indexOf("+") + 1).trim());
                    x += offset;
                } else if (xStr.contains("-")) {
                    int offset = Integer.parseInt(xStr.substring(xStr.indexOf("-") + 1).trim());
                    x -= offset;
                }
            }
        } else if (x < -500000) {
            // Marker value for centered X
            int offset = x + 1000000;
            // A numeric x below -500000 is read as a marker; -1000100 gives offset -100, so a
            // 320-wide screen and a 200-wide widget yield 60 - 100 = -40.
            x = (screenWidth - widget.getWidth()) / 2 + offset;
        }
        
        // Handle centered Y position
        if (posJson.has("y") && posJson.get("y").isJsonPrimitive() && 
            posJson.get("y").getAsJsonPrimitive().isString()) {
            String yStr = posJson.get("y").getAsString();
            if (yStr.startsWith("center")) {
                y = (screenHeight - widget.getHeight()) / 2;
                
                // Apply offset if present
                if (yStr.contains("+")) {
                    int offset = Integer.parseInt(yStr.substring(yStr.indexOf("+") + 1).trim());
                    y += offset;
                } else if (yStr.contains("-")) {
                    int offset = Integer.parseInt(yStr.substring(yStr.indexOf("-") + 1).trim());
                    y -= offset;
                }
            }
        } else if (y < -1500000) {
            // Marker value for centered Y
            int offset = y + 2000000;
            // The Y marker is decoded the same way from base -2000000, centering against
            // screenHeight and the widget height.
            y = (screenHeight - widget.getHeight()) / 2 + offset;
        }
        
        // Both axes are written together, so an axis without a centered value keeps its current
        // coordinate.
        widget.setPosition(x, y);
    }
}
