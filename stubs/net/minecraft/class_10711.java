// Stand-in for the game's ProvidesTrimMaterialComponent: the armor trim material an item provides.
package net.minecraft;

/**
 * @param comp_3599 material
 */
public record class_10711(class_9791<class_8054> comp_3599) {
    public class_10711(class_5321<class_8054> material) {
        this(new class_9791<>(material));
    }
}
