// Stand-in for the game's ClientPlayerEntity: inventory, abilities, chat and the connection to the server.
package net.minecraft;

public class class_746 {
    private final class_310 client;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_638 world;
    public final class_634 field_3944;
    private class_2338 pos = new class_2338(0, 64, 0);

    public class_746(class_310 client, class_638 world) {
        this.client = client;
        this.world = world;
        this.field_3944 = new class_634(client);
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.method_67532());
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return pos;
    }

    /** The launcher's tp: moves the player to a block. */
    public void teleport(class_2338 pos) {
        this.pos = pos;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        client.out.println("[chat] " + message.getString());
    }
}
