// Stand-in for the game's JukeboxSong: a song of the world's registry, with the sound event it plays.
package net.minecraft;

public record class_9793(class_6880<class_3414> comp_2835) {
}
