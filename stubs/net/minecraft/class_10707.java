// Stand-in for the game's BlocksAttacksComponent: how an item (a shield) blocks attacks, what it reduces and what gets past it.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * @param comp_3586 blockDelaySeconds
 * @param comp_3587 disableCooldownScale
 * @param comp_3588 damageReductions
 * @param comp_3589 itemDamage: how much durability blocking costs
 * @param comp_3637 bypassedBy: damage types in this tag are not blocked
 * @param comp_3590 blockSound
 * @param comp_3591 disableSound: the sound played when blocking gets disabled
 */
public record class_10707(float comp_3586, float comp_3587, List<class_10708> comp_3588, class_10709 comp_3589,
        Optional<class_6862<class_8110>> comp_3637, Optional<class_6880<class_3414>> comp_3590,
        Optional<class_6880<class_3414>> comp_3591) {
    public class_10707 {
        comp_3588 = List.copyOf(comp_3588);
    }

    /**
     * DamageReduction: within the angle, damage of the given types (empty: all) is reduced by
     * base + factor * damage.
     *
     * @param comp_3638 horizontalBlockingAngle
     * @param comp_3592 type
     * @param comp_3593 base
     * @param comp_3594 factor
     */
    public record class_10708(float comp_3638, Optional<class_6885<class_8110>> comp_3592, float comp_3593,
            float comp_3594) {
    }

    /**
     * ItemDamage: blocked damage at or over the threshold costs base + factor * damage durability.
     *
     * @param threshold the least blocked damage that costs durability
     * @param base the fixed part of the cost
     * @param factor the part of the cost per point of blocked damage
     */
    public record class_10709(float threshold, float base, float factor) {
        /** DEFAULT */
        public static final class_10709 field_56308 = new class_10709(1.0f, 0.0f, 1.0f);
    }
}
