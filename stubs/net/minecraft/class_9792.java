// Stand-in for the game's JukeboxPlayableComponent: the song a jukebox plays for this item.
package net.minecraft;

/**
 * @param song the jukebox song
 */
public record class_9792(class_9791<class_9793> song) {
}
