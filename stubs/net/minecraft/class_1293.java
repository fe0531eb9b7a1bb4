// Stand-in for the game's StatusEffectInstance: an effect with its duration, amplifier and display flags.
package net.minecraft;

import java.util.Objects;

/**
 * Fixed once built, unlike the game's instance, whose duration counts down as it ticks.
 */
public class class_1293 {
    private final class_6880<class_1291> type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient,
            boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() {
        return type;
    }

    /** getDuration, in ticks */
    public int method_5584() {
        return duration;
    }

    /** getAmplifier: 0 is level I */
    public int method_5578() {
        return amplifier;
    }

    /** isAmbient */
    public boolean method_5591() {
        return ambient;
    }

    /** shouldShowParticles */
    public boolean method_5581() {
        return showParticles;
    }

    /** shouldShowIcon */
    public boolean method_5592() {
        return showIcon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 other && type.equals(other.type) && duration == other.duration
                && amplifier == other.amplifier && ambient == other.ambient
                && showParticles == other.showParticles && showIcon == other.showIcon;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, duration, amplifier, ambient, showParticles, showIcon);
    }

    @Override
    public String toString() {
        // Lists every field by the effect's id, whereas the game prints its translation key, level
        // and duration.
        return "class_1293[effect=" + type.method_55840() + ", duration=" + duration + ", amplifier=" + amplifier
                + ", ambient=" + ambient + ", showParticles=" + showParticles + ", showIcon=" + showIcon + "]";
    }
}
