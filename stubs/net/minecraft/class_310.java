// Stand-in for the game's MinecraftClient: the player, the world, the open screen, and the client's tick.
package net.minecraft;

import java.io.PrintStream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_1041 window = new class_1041();
    private final int width;
    private final int height;
    /** Where the client reports what happens: screens shown, chat, packets sent. */
    public final PrintStream out;

    public class_310(int width, int height, PrintStream out) {
        this.width = width;
        this.height = height;
        this.out = out;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** run: the game's main loop starts here (ExampleClientMixin's target). */
    public void method_1514() {
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            out.println("[screen] none");
            return;
        }
        out.println("[screen] " + screen.getClass().getSimpleName() + " " + screen.method_25440().getString());
        screen.method_25423(this, width, height);
    }

    /** tick: the open screen's tick, then the end-of-tick callbacks. */
    public void method_1574() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
