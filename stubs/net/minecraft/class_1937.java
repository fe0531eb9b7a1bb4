// Stand-in for the game's World: its key (the dimension) and its registries.
package net.minecraft;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final class_5455 registries;

    public class_1937(class_5321<class_1937> key, class_5455 registries) {
        this.key = key;
        this.registries = registries;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** getRegistryManager */
    public class_5455 method_30349() {
        return registries;
    }
}
