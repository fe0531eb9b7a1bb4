// Stand-in for the game's WeaponComponent: durability lost per attack and how long a hit disables blocking.
package net.minecraft;

/**
 * @param comp_3481 itemDamagePerAttack
 * @param comp_3602 disableBlockingForSeconds
 */
public record class_10590(int comp_3481, float comp_3602) {
}
