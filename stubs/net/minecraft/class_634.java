// Stand-in for the game's ClientPlayNetworkHandler: there is no server, so a sent packet is reported.
package net.minecraft;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** sendPacket */
    public void method_52787(class_2596 packet) {
        client.out.println("[packet] " + packet);
    }
}
