/*
 * Client entry point that registers three key bindings, for the demo menu, the enchant menu and
 * the item editor, and checks them after every client tick. The static fields are null until
 * onInitializeClient assigns them, and the tick handler registered here reads them. Each handler
 * opens its screen with a null parent, and only when client.field_1755 is null, so a key pressed
 * while another screen is showing opens nothing.
 */
package net.obrabex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.obrabex.simplegui.EnchantGui;
import net.obrabex.simplegui.ItemEditorGui;
import net.obrabex.simplegui.demo.DemoMenuGui;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-only entry point. It registers the demo menu, enchant menu and item editor keybindings
 * and checks them once per client tick.
 */
@Environment(EnvType.CLIENT)
public class SimpleGuiClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("simplegui");

    // Keybindings
    private static class_304 openDemoMenuKey;
    private static class_304 openEnchMenuKey;
    private static class_304 openItemEditorKey;

    @Override
    public void onInitializeClient() {
        LOGGER.info("SimpleGui library initialized!");

        // Keybinding registration

        openDemoMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.simplegui.open_demo_menu",
            GLFW.GLFW_KEY_H,
            "category.simplegui"
        ));

        openEnchMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.simplegui.open_ench_menu",
            GLFW.GLFW_KEY_K,
            "category.simplegui"
        ));

        openItemEditorKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.simplegui.open_item_editor",
            GLFW.GLFW_KEY_J,
            "category.simplegui"
        ));

        // Tick events for keybinding actions
        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {

            // Demo Menu toggle
            while (openDemoMenuKey.method_1436()) {
                // The while loop keeps going as long as method_1436 reports a press, so every
                // press reported this tick is handled. The null check on field_1755 keeps a press
                // from replacing a screen that is already showing.
                if (client.field_1755 == null) {
                    client.method_1507(new DemoMenuGui(null));
                }
            }

            // Enchant Menu toggle
            while (openEnchMenuKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new EnchantGui(null));
                }
            }

            // Item Editor toggle
            while (openItemEditorKey.method_1436()) {

                if (client.field_1755 == null) {

                    client.method_1507(new ItemEditorGui(null));

                }

            }

        });

        // Only the item editor's default key, J, is logged; H and K open the demo and enchant
        // menus.
        LOGGER.info("SimpleGui item editor can be opened with 'J' key (default)");

    }

}
