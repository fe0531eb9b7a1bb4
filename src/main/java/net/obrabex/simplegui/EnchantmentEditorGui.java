/*
 * Lets the user edit the enchantment entries of itemStack and hands the result to a callback
 * instead of writing it back itself. isStoredEnchantments chooses between the stored set and the
 * regular set. The constructor copies the current entries into an insertion-ordered map.
 * method_25426 builds the widgets and fills the dropdown from the client registry, recording each
 * registry entry in allEnchants at the same index as its option. Add/Update, Remove and Clear All
 * change only the map and redraw the list; Save turns the map into a new class_9304 and passes it
 * to onSave, while Cancel closes without calling it.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Enhanced GUI for editing enchantments.
 * <p>
 * Features:
 * - List existing enchantments with levels
 * - Add new enchantments from dropdown
 * - Modify levels
 * - Remove enchantments
 * - Full list of all available vanilla enchantments
 */
@Environment(EnvType.CLIENT)
public class EnchantmentEditorGui extends SimpleGuiScreen {

    private final class_1799 itemStack;
    private final boolean isStoredEnchantments;
    private final Consumer<class_9304> onSave;

    /**
     * Working copy of the entries, keyed by enchantment holder with its level. LinkedHashMap keeps
     * insertion order, so row i of enchantmentList is the i-th key, which the Remove handler
     * relies on. Putting an existing key again changes its level without moving it.
     */
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();
    /**
     * Registry entries in the same order as the dropdown options, so a dropdown index can be
     * mapped back to an entry. It is filled only on the registry path in method_25426.
     */
    private final List<class_6880<class_1887>> allEnchants = new ArrayList<>();

    private ScrollMenuWidget enchantmentList;
    private TextBoxWidget levelInput;

    public EnchantmentEditorGui(class_437 parent, class_1799 itemStack, boolean isStoredEnchantments,
                                 Consumer<class_9304> onSave) {
        super(isStoredEnchantments ? "Stored Enchantments Editor" : "Enchantments Editor", parent);
        this.itemStack = itemStack;
        this.isStoredEnchantments = isStoredEnchantments;
        this.onSave = onSave;

        // Runs before any widget exists, so the map is ready when method_25426 first calls
        // updateEnchantmentList.
        loadExistingEnchantments();
    }

    /**
     * Stored mode reads one data component from itemStack, passing class_9304.field_49385 as the
     * second argument; the other mode goes through class_1890.method_57532. Either way every
     * entry's key and int level is copied in the iteration order of method_57539, which the
     * LinkedHashMap then preserves.
     */
    private void loadExistingEnchantments() {
        class_9304 existing;
        if (isStoredEnchantments) {
            existing = itemStack.method_58695(class_9334.field_49643, class_9304.field_49385);
        } else {
            existing = class_1890.method_57532(itemStack);
        }

        for (var entry : existing.method_57539()) {
            enchantments.put(entry.getKey(), entry.getIntValue());
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres a 350-pixel panel: with a screen width of 800, centerX is 400 and panelX is 400
        // - 175 = 225.
        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10,
                "§6§l" + (isStoredEnchantments ? "Stored Enchantments" : "Enchantments"),
                0xFFFFFFFF, true, true);
        addWidget(title);

        // Current enchantments list
        LabelWidget currentLabel = new LabelWidget("current_label", panelX, 30, "§eCurrent Enchantments:", 0xFFFFFFFF, false, false);
        addWidget(currentLabel);

        enchantmentList = new ScrollMenuWidget("enchant_list", panelX, 45, panelWidth, 120,
                0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        enchantmentList.setItemHeight(20);
        updateEnchantmentList();
        addWidget(enchantmentList);

        // Add new enchantment section
        LabelWidget addLabel = new LabelWidget("add_label", panelX, 175, "§eAdd/Modify Enchantment:", 0xFFFFFFFF, false, false);
        addWidget(addLabel);

        // Enchantment selector
        SearchableDropdownWidget enchantDropdown = new SearchableDropdownWidget("enchant_dropdown", panelX, 190, panelWidth - 80, 20);

        // Try to get all enchantments from registry
        if (itemStack != null && !itemStack.method_7960() && field_22787 != null && field_22787.field_1687 != null) {
            try {
                class_2378<class_1887> enchantmentRegistry = field_22787.field_1687.method_30349()
                        .method_30530(class_7924.field_41265);

                // index tracks the option just added, so option i gets overlay i and matches
                // allEnchants entry i.
                int index = 0;
                for (var entry : enchantmentRegistry.method_42017().toList()) {
                    allEnchants.add(entry);

                    // Uses only the path of the entry's key, so bane_of_arthropods becomes Bane Of
                    // Arthropods. An entry without a key gets unknown, which formatName turns into
                    // Unknown.
                    String rawName = entry.method_40230().map(key -> key.method_29177().method_12832()).orElse("unknown");
                    String formattedName = formatName(rawName);
                    enchantDropdown.addOption(formattedName);

                    // Add overlay
                    enchantDropdown.setItemOverlay(index, new class_1799(class_1802.field_8598));
                    index++;
                }
            } catch (Exception e) {
                // Fallback to common enchantments list
                addCommonEnchantments(enchantDropdown);
            }
        } else {
            // Fallback
            addCommonEnchantments(enchantDropdown);
        }

        addWidget(enchantDropdown);

        // Level input
        levelInput = new TextBoxWidget("level_input", panelX + panelWidth - 70, 190, 70, 20);
        levelInput.setValue("1");
        levelInput.setMaxLength(3);
        levelInput.setHint("Level");
        addWidget(levelInput);

        // Add button
        ButtonWidget addBtn = new ButtonWidget("add_btn", panelX, 215, 100, 20,
                "Add/Update", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            try {
                // The dropdown index maps into allEnchants only because both were filled in the
                // same loop. Out-of-range selections, including -1, are ignored.
                int selectedIndex = enchantDropdown.getSelectedIndex();
                if (selectedIndex >= 0 && selectedIndex < allEnchants.size()) {
                    class_6880<class_1887> enchant = allEnchants.get(selectedIndex);
                    // Empty or non-numeric text throws NumberFormatException, which is caught so
                    // nothing changes. Values such as 0 or 300 parse but fail the range check
                    // below.
                    int level = Integer.parseInt(levelInput.getValue());
                    if (level > 0 && level <= 255) {
                        enchantments.put(enchant, level);
                        updateEnchantmentList();
                    }
                }
            } catch (NumberFormatException e) {
                // Invalid level
            }
        });
        addWidget(addBtn);

        // Remove button
        ButtonWidget removeBtn = new ButtonWidget("remove_btn", panelX + 110, 215, 100, 20,
                "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(() -> {
            // The rows were built by walking the map in order, so copying the keys into a list
            // turns the row index back into a key. For example, with Sharpness 5 then Unbreaking 3
            // shown, selecting row 1 removes Unbreaking.
            int selectedIndex = enchantmentList.getSelectedIndex();
            if (selectedIndex >= 0) {
                List<class_6880<class_1887>> keys = new ArrayList<>(enchantments.keySet());
                if (selectedIndex < keys.size()) {
                    enchantments.remove(keys.get(selectedIndex));
                    updateEnchantmentList();
                }
            }
        });
        addWidget(removeBtn);

        // Clear button
        ButtonWidget clearBtn = new ButtonWidget("clear_btn", panelX + 220, 215, 100, 20,
                "Clear All", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        clearBtn.setOnPress(() -> {
            enchantments.clear();
            updateEnchantmentList();
        });
        addWidget(clearBtn);

        // Save/Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
                "Save", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // saveEnchantments runs before the screen closes, so onSave receives the final state of
        // the map.
        saveBtn.setOnPress(() -> {
            saveEnchantments();
            method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Rebuilds every row from scratch as name plus level, for example Sharpness 5. The rows are
     * plain strings not linked to the map, so every change to the map must call this.
     */
    private void updateEnchantmentList() {
        enchantmentList.clearItems();
        for (Map.Entry<class_6880<class_1887>, Integer> entry : enchantments.entrySet()) {
            String name = getEnchantmentName(entry.getKey());
            enchantmentList.addItem(name + " " + entry.getValue());
        }
    }

    private String getEnchantmentName(class_6880<class_1887> enchant) {
        return enchant.method_40230().map(key -> formatName(key.method_29177().method_12832())).orElse("Unknown");
    }

    /**
     * Drops a leading minecraft: prefix, splits on underscores, capitalises each word and
     * lowercases the rest, so minecraft:FIRE_aspect gives Fire Aspect. Empty pieces from doubled
     * underscores are skipped, and the final trim removes the trailing space.
     */
    private String formatName(String name) {
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }

        String[] words = name.split("_");
        StringBuilder formatted = new StringBuilder();

        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }

        return formatted.toString().trim();
    }

    /**
     * Starts a builder from class_9304.field_49385 and adds each map entry in order, so the saved
     * order matches the list. itemStack is not modified here; only the built value goes to onSave,
     * and that call is skipped when onSave is null.
     */
    private void saveEnchantments() {
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);

        for (Map.Entry<class_6880<class_1887>, Integer> entry : enchantments.entrySet()) {
            builder.method_57547(entry.getKey(), entry.getValue());
        }

        if (onSave != null) {
            onSave.accept(builder.method_57549());
        }
    }

    /**
     * Fills only the dropdown, putting names and overlays at matching indices. allEnchants is not
     * touched, so these options have no registry entries behind them.
     */
    private void addCommonEnchantments(SearchableDropdownWidget dropdown) {
        String[] commonEnchants = {
                "Sharpness", "Protection", "Efficiency", "Unbreaking", "Fortune",
                "Looting", "Silk Touch", "Mending", "Thorns", "Fire Aspect",
                "Knockback", "Smite", "Bane Of Arthropods", "Power", "Punch",
                "Flame", "Infinity", "Luck Of The Sea", "Lure", "Frost Walker",
                "Depth Strider", "Respiration", "Aqua Affinity", "Feather Falling",
                "Blast Protection", "Fire Protection", "Projectile Protection"
        };

        int index = 0;
        for (String name : commonEnchants) {
            dropdown.addOption(name);
            dropdown.setItemOverlay(index, new class_1799(class_1802.field_8598));
            index++;
        }
    }
}
