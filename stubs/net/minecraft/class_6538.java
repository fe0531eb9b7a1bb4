// Stand-in for the game's BlockPredicatesChecker: the block predicates of can_place_on / can_break.
package net.minecraft;

import java.util.List;

/**
 * Holds an unmodifiable copy of the predicates; equality and hashing compare only that list.
 */
public final class class_6538 {
    private final List<class_4550> predicates;

    public class_6538(List<class_4550> predicates) {
        this.predicates = List.copyOf(predicates);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6538 other && predicates.equals(other.predicates);
    }

    @Override
    public int hashCode() {
        return predicates.hashCode();
    }

    @Override
    public String toString() {
        return "class_6538[predicates=" + predicates + "]";
    }
}
