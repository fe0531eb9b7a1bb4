// Stand-in for the game's ArmorTrim: a trim material and a trim pattern.
package net.minecraft;

public record class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern) {
}
