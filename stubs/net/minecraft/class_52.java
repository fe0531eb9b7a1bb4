// Stand-in for the game's LootTable: only named by registry keys here; the tables themselves are not loaded.
package net.minecraft;

public class class_52 {
}
