package net.obrabex.simplegui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_437;

/**
 * SimpleGUI showcase GUI for enchanting items (creative only).
 * 
 * Demonstrates how to create game interfaces with SimpleGUI:
 * - SimpleGuiScreen base class
 * - LabelWidget (titles, descriptions)
 * - DropdownWidget with icons (enchantment selection)
 * - TextBoxWidget (level input with validation)
 * - ButtonWidget (enchant button)
 * - Item enchantment application
 * - Creative mode restrictions
 * - Error message feedback
 */
@Environment(EnvType.CLIENT)
public class EnchantGui extends SimpleGuiScreen {
    
    private DropdownWidget enchantmentDropdown;
    private TextBoxWidget levelBox;
    
    public EnchantGui(class_437 parent) {
        super("Enchant GUI", parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Every 200-wide widget is placed at centerX - 100 so it sits centered on the screen.
        int centerX = field_22789 / 2;
        
        // Title
        LabelWidget title = new LabelWidget(
            "title",
            centerX, 20,
            "Enchanter",
            0xFFFFFFFF,  // white
            true,  // centered
            true   // shadow
        );
        addWidget(title);
        
        // Enchantment label
        LabelWidget enchLabel = new LabelWidget(
            "ench_label",
            centerX, 45,
            "Enchantment",
            0xFFAAAAAA,  // gray
            true,  // centered
            true   // shadow
        );
        addWidget(enchLabel);
        
        // Enchantment dropdown with category icons
        enchantmentDropdown = new DropdownWidget(
            "enchantment_dropdown",
            centerX - 100, 60,
            200, 20
        );
        // Add enchantments with themed icons!
        enchantmentDropdown.addOption("Sharpness");
        // Overlay indices follow the order of addOption calls, so each icon must be set right
        // after its option is added, or icons end up beside the wrong enchantment.
        enchantmentDropdown.setItemOverlay(0, net.minecraft.class_1802.field_8371.method_7854());
        enchantmentDropdown.addOption("Efficiency");
        enchantmentDropdown.setItemOverlay(1, net.minecraft.class_1802.field_8403.method_7854());
        enchantmentDropdown.addOption("Unbreaking");
        enchantmentDropdown.setItemOverlay(2, net.minecraft.class_1802.field_8773.method_7854());
        enchantmentDropdown.addOption("Fortune");
        enchantmentDropdown.setItemOverlay(3, net.minecraft.class_1802.field_8787.method_7854());
        enchantmentDropdown.addOption("Protection");
        enchantmentDropdown.setItemOverlay(4, net.minecraft.class_1802.field_8058.method_7854());
        enchantmentDropdown.addOption("Looting");
        enchantmentDropdown.setItemOverlay(5, net.minecraft.class_1802.field_8802.method_7854());
        enchantmentDropdown.addOption("Silk Touch");
        enchantmentDropdown.setItemOverlay(6, net.minecraft.class_1802.field_8377.method_7854());
        enchantmentDropdown.addOption("Mending");
        enchantmentDropdown.setItemOverlay(7, net.minecraft.class_1802.field_8598.method_7854());
        
        // Preselecting the first entry means a selection normally exists, and the null or empty
        // check below only guards against a cleared selection.
        enchantmentDropdown.setSelectedIndex(0);
        addWidget(enchantmentDropdown);
        
        // Level label
        LabelWidget levelLabelWidget = new LabelWidget(
            "level_label",
            centerX, 90,
            "Level (1-255)",
            0xFFAAAAAA,  // gray
            true,  // centered
            true   // shadow
        );
        addWidget(levelLabelWidget);
        
        // Level text box
        levelBox = new TextBoxWidget(
            "level_input",
            centerX - 100, 105,
            200, 20,
            0xFF202020,  // bg
            0xFF808080,  // border
            0xFFFFFFFF,  // text
            0xFF808080   // hint text
        );
        levelBox.setHint("Enter level...");
        // Three characters at most, so the parsed value lies between -99 and 999 before clamping.
        levelBox.setMaxLength(3);
        addWidget(levelBox);
        
        // Enchant button
        ButtonWidget enchantBtn = new ButtonWidget(
            "enchant",
            centerX - 100, 140,
            200, 20,
            "Enchant Item",
            0xFF2A6E2A,  // normal
            0xFF398F39,  // hover
            0xFFFFFFFF   // text
        );
        enchantBtn.setOnPress(this::onEnchantPressed);
        addWidget(enchantBtn);
        
        // Close button
        ButtonWidget closeBtn = new ButtonWidget(
            "close",
            centerX - 100, 170,
            200, 20,
            "Close",
            0xFF6B6B6B,  // normal (gray)
            0xFF8A8A8A,  // hover
            0xFFFFFFFF   // text
        );
        // The Close button reuses the screen's own close method, so it behaves the same as any
        // other way of leaving this screen.
        closeBtn.setOnPress(this::method_25419);
        addWidget(closeBtn);
    }
    
    /**
     * Handles the enchant button press.
     * Applies the selected enchantment with the specified level to the held item.
     */
    private void onEnchantPressed() {
        net.minecraft.class_746 player = field_22787.field_1724;
        // There is no player while no world is loaded, so pressing the button does nothing.
        if (player == null) return;
        
        // Check creative mode
        if (!player.method_31549().field_7477) {
            player.method_7353(
                net.minecraft.class_2561.method_43470("You must be in creative mode to use this enchanter.")
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        // Get the player's current item
        net.minecraft.class_1799 mainHandStack = player.method_6047(); // getMainHandStack()
        
        if (mainHandStack.method_7960()) { // isEmpty()
            player.method_7353(
                net.minecraft.class_2561.method_43470("You must hold an item to enchant it.")
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        // Get selected enchantment
        String displayName = enchantmentDropdown.getSelectedOption();
        // A null or empty selection is rejected before it can be turned into an id.
        if (displayName == null || displayName.isEmpty()) {
            player.method_7353(
                net.minecraft.class_2561.method_43470("Please select an enchantment.")
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        // Convert display name to enchantment ID path (e.g., "Silk Touch" -> "silk_touch")
        String idPath = displayName.toLowerCase(java.util.Locale.ROOT).replace(" ", "_");
        
        // Get level
        String levelText = (levelBox != null) ? levelBox.getValue().trim() : "";
        if (levelText.isEmpty()) {
            player.method_7353(
                net.minecraft.class_2561.method_43470("Enter a level between 1 and 255.")
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        int level;
        try {
            // The text is already trimmed, so surrounding spaces do not cause a parse failure.
            level = Integer.parseInt(levelText);
        } catch (NumberFormatException e) {
            player.method_7353(
                net.minecraft.class_2561.method_43470("Level must be a number (1-255).")
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        // Clamp level
        if (level > 255) level = 255;
        else if (level < 1) level = 1;
        
        // Get the enchantment
        net.minecraft.class_2378<net.minecraft.class_1887> enchantmentRegistry = player.method_37908()
            .method_30349()
            .method_30530(net.minecraft.class_7924.field_41265);
        
        // Only the path is passed in, so the id is built without an explicit namespace.
        net.minecraft.class_2960 enchantmentId = net.minecraft.class_2960.method_60656(idPath);
        net.minecraft.class_6880.class_6883<net.minecraft.class_1887> enchantmentHolder = 
            enchantmentRegistry.method_10223(enchantmentId).orElse(null);
        
        // A dropdown label with no matching registry entry ends up here rather than failing later.
        if (enchantmentHolder == null) {
            player.method_7353(
                net.minecraft.class_2561.method_43470("Invalid enchantment: " + displayName)
                    .method_27692(net.minecraft.class_124.field_1061),
                false
            );
            return;
        }
        
        // Create the enchanted item
        net.minecraft.class_1799 newStack = mainHandStack.method_7972(); // copy()
        net.minecraft.class_9304 currentEnchantments = net.minecraft.class_1890.method_57532(newStack);
        // Seeding the builder with the copy's current enchantments keeps whatever the item already
        // had alongside the chosen one.
        net.minecraft.class_9304.class_9305 builder = new net.minecraft.class_9304.class_9305(currentEnchantments);
        
        // The level has already been clamped to 1–255, so "999" arrives here as 255 and "-5" as 1.
        builder.method_57547(enchantmentHolder, level);
        net.minecraft.class_1890.method_57530(newStack, builder.method_57549()); // setEnchantments
        
        // Send packet to update the item in the selected hotbar slot
        int slot = 36 + player.method_31548().field_7545; // 36 + selectedSlot
        player.field_3944.method_52787( // networkHandler
            new net.minecraft.class_2873(slot, newStack)
        );
        
        // Also update the client-side inventory immediately
        player.method_31548().method_5447(player.method_31548().field_7545, newStack);
        
        // Success message
        player.method_7353(
            net.minecraft.class_2561.method_43470(
                "Applied " + displayName.toUpperCase(java.util.Locale.ROOT) + " " + level + " to item!"
            ).method_27692(net.minecraft.class_124.field_1060), // GREEN
            false
        );
    }
}
