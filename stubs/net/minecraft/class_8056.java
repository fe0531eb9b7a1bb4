// Stand-in for the game's ArmorTrimPattern: one trim pattern of the world's registry (sentry, vex ...), known by its id.
package net.minecraft;

public class class_8056 {
}
