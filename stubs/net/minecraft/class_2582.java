// Stand-in for the game's BannerPattern: one banner pattern of the world's registry, known by its id.
package net.minecraft;

public class class_2582 {
}
