// Stand-in for the game's ArmorStandEntity: it holds the equipment, flags and rotations set on it; nothing renders it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1531 {
    private final class_1299<? extends class_1531> type;
    private final class_1937 world;
    private final Map<class_1304, class_1799> equipment = new LinkedHashMap<>();
    private boolean noGravity;
    private boolean invulnerable;
    private boolean showArms;
    private boolean hideBasePlate;
    private float yaw;
    private float pitch;

    /** bodyYaw */
    public float field_6283;
    /** headYaw */
    public float field_6241;
    /** prevHeadYaw */
    public float field_6259;

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** setInvulnerable */
    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** setShowArms */
    public void method_6913(boolean showArms) {
        this.showArms = showArms;
    }

    /** setHideBasePlate */
    public void method_6907(boolean hideBasePlate) {
        this.hideBasePlate = hideBasePlate;
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** setYaw */
    public void method_36456(float yaw) {
        // Keeps any value, unlike the game's entity, which discards a yaw that is not finite.
        this.yaw = yaw;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        // Likewise keeps any pitch, whereas the game discards one that is not finite.
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "ArmorStand{type=" + type + ", equipment=" + equipment + ", noGravity=" + noGravity
            + ", invulnerable=" + invulnerable + ", showArms=" + showArms + ", hideBasePlate=" + hideBasePlate
            + ", yaw=" + yaw + ", pitch=" + pitch + ", bodyYaw=" + field_6283 + ", headYaw=" + field_6241 + "}";
    }
}
