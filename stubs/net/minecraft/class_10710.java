// Stand-in for the game's InstrumentComponent: the instrument a goat horn plays.
package net.minecraft;

/**
 * @param comp_3598 instrument
 */
public record class_10710(class_9791<class_7444> comp_3598) {
    public class_10710(class_6880<class_7444> instrument) {
        this(new class_9791<>(instrument));
    }
}
