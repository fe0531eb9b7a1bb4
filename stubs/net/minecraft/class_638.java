// Stand-in for the game's ClientWorld: the world the client shows.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key, class_5455 registries) {
        super(key, registries);
    }
}
