// Stand-in for the game's InventoryScreen: only its entity-drawing method, which draws nothing here.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_490 {
    /** drawEntity: the renderer is not rebuilt, so nothing is drawn. */
    public static void method_48472(class_332 context, float x, float y, float size, Vector3f translation,
                                    Quaternionf rotation, Quaternionf cameraAngle, class_1531 entity) {
    }
}
