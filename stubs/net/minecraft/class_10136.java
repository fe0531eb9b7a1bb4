// Stand-in for the game's PlaySoundConsumeEffect: plays a sound on consume.
package net.minecraft;

/**
 * @param sound the sound played
 */
public record class_10136(class_6880<class_3414> sound) implements class_10134 {
}
