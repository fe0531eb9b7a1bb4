// Stand-in for the game's DeathProtectionComponent: the item saves its holder from death and applies these effects.
package net.minecraft;

import java.util.List;

/**
 * @param deathEffects the effects applied when the item saves its holder
 */
public record class_10216(List<class_10134> deathEffects) {
    public class_10216 {
        deathEffects = List.copyOf(deathEffects);
    }
}
