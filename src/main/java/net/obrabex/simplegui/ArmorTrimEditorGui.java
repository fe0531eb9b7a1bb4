/*
 * Screen for choosing an armor trim. It lists the trim patterns and materials from the world's
 * registries in two dropdowns and shows the choice applied to four armor stacks in an armor stand
 * preview. On Apply it hands the built class_8053 to onSave and closes. method_25426 first fills
 * allPatterns and allMaterials through loadTrims, then adds one dropdown option per list entry in
 * list order, so a dropdown index is also a list index. Both dropdown listeners, and the final
 * call in method_25426, rebuild the preview through updatePreview, and saveTrim reads the same two
 * indices to build the result.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ArmorStandPreviewWidget;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8056;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class ArmorTrimEditorGui extends SimpleGuiScreen {

    /**
     * Receives the chosen trim on Apply; when it is null, Apply only closes the screen.
     */
    private final Consumer<class_8053> onSave;

    private DropdownWidget materialDropdown;
    private DropdownWidget patternDropdown;
    private ArmorStandPreviewWidget previewWidget;

    /**
     * Filled by loadTrims in registry order; index i here is option i of the matching dropdown,
     * which updatePreview and saveTrim rely on.
     */
    private final List<class_6880<class_8054>> allMaterials = new ArrayList<>();
    private final List<class_6880<class_8056>> allPatterns = new ArrayList<>();
    /**
     * Trim to preselect; when it is null, the preselection loop does not run.
     */
    private final class_8053 initial;

    public ArmorTrimEditorGui(class_437 parent, class_8053 initial, Consumer<class_8053> onSave) {
        super("Armor Trim Editor", parent);
        this.onSave = onSave;
        this.initial = initial;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Load available materials and patterns from registry
        loadTrims();

        // loadTrims has already run at this point, because the option loops below read the lists
        // it fills. Layout: the left panel spans x 20 to 340 and the preview starts 20 px to its
        // right, at x 360; its label is centred at 360 + 180/2 = 450.
        int centerX = field_22789 / 2;
        int leftPanelWidth = 320;
        int leftPanelX = 20;
        int previewSize = 180;
        int previewX = leftPanelX + leftPanelWidth + 20;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lArmor Trim Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Armor stand preview
        previewWidget = new ArmorStandPreviewWidget("armor_preview", previewX, 40, previewSize, 240, 0xFF1A1A1A);
        addWidget(previewWidget);

        LabelWidget previewLabel = new LabelWidget("preview_label", previewX + previewSize/2, 285, "§ePreview", 0xFFFFFFFF, true, false);
        addWidget(previewLabel);

        // Pattern dropdown
        LabelWidget patternLabel = new LabelWidget("pattern_label", leftPanelX, 40, "§eTrim Pattern:", 0xFFFFFFFF, false, false);
        addWidget(patternLabel);

        patternDropdown = new DropdownWidget("pattern_dropdown", leftPanelX, 55, leftPanelWidth, 20);

        int patternIndex = 0;
        for (class_6880<class_8056> pattern : allPatterns) {
            // A holder without a registry key is listed as "Unknown". getTrimPatternItem matches
            // rawName, not the formatted name, so "vex" picks its own template item.
            Optional<class_5321<class_8056>> key = pattern.method_40230();
            String rawName = key.isPresent() ? key.get().method_29177().method_12832() : "unknown";
            String name = formatTrimName(rawName);
            patternDropdown.addOption(name);

            // Set the pattern's smithing template item as overlay
            patternDropdown.setItemOverlay(patternIndex, new class_1799(getTrimPatternItem(rawName)));
            patternIndex++;
        }

        // With no patterns loaded, a placeholder goes in at index 0 with no list entry behind it.
        // updatePreview and saveTrim then find the index out of range, so the armor stays
        // untrimmed and nothing is saved.
        if (patternDropdown.getOptions().isEmpty()) {
            patternDropdown.addOption("No patterns available");
        }

        patternDropdown.setOnChanged(idx -> updatePreview());
        addWidget(patternDropdown);

        // Material dropdown
        LabelWidget materialLabel = new LabelWidget("material_label", leftPanelX, 90, "§eTrim Material:", 0xFFFFFFFF, false, false);
        addWidget(materialLabel);

        materialDropdown = new DropdownWidget("material_dropdown", leftPanelX, 105, leftPanelWidth, 20);

        int materialIndex = 0;
        for (class_6880<class_8054> material : allMaterials) {
            Optional<class_5321<class_8054>> key = material.method_40230();
            // Materials are named and given overlay items the same way as patterns. A name that
            // getTrimMaterialItem does not list, such as "unknown", gets its default item.
            String rawName = key.isPresent() ? key.get().method_29177().method_12832() : "unknown";
            String name = formatTrimName(rawName);
            materialDropdown.addOption(name);

            // Set material-specific item as overlay
            materialDropdown.setItemOverlay(materialIndex, new class_1799(getTrimMaterialItem(rawName)));
            materialIndex++;
        }

        if (materialDropdown.getOptions().isEmpty()) {
            materialDropdown.addOption("No materials available");
        }
        // The current trim is selected when it is built from one pattern and one material of the
        // lists, matched whole as Save builds it. This comes before the material listener, since
        // the preview reads both dropdowns.
        for (int p = 0; initial != null && p < allPatterns.size(); p++) {
            // Every pattern and material pair is tried, so P patterns and M materials build P × M
            // trims. If several pairs match, the last one found stays selected.
            for (int m = 0; m < allMaterials.size(); m++) {
                if (new class_8053(allMaterials.get(m), allPatterns.get(p)).equals(initial)) {
                    patternDropdown.setSelectedIndex(p);
                    materialDropdown.setSelectedIndex(m);
                }
            }
        }

        materialDropdown.setOnChanged(idx -> updatePreview());
        addWidget(materialDropdown);

        // Info labels
        LabelWidget infoLabel = new LabelWidget("info_label", leftPanelX, 145, "§7Select a pattern and material to see", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);

        LabelWidget info2Label = new LabelWidget("info2_label", leftPanelX, 160, "§7the trim applied to armor on the right.", 0xFFAAAAAA, false, false);
        addWidget(info2Label);

        LabelWidget info3Label = new LabelWidget("info3_label", leftPanelX, 180, "§7Common Patterns:", 0xFFAAAAAA, false, false);
        addWidget(info3Label);

        LabelWidget info4Label = new LabelWidget("info4_label", leftPanelX, 195, "§7  vex, ward, coast, dune, wild, sentry", 0xFFAAAAAA, false, false);
        addWidget(info4Label);

        LabelWidget info5Label = new LabelWidget("info5_label", leftPanelX, 215, "§7Common Materials:", 0xFFAAAAAA, false, false);
        addWidget(info5Label);

        LabelWidget info6Label = new LabelWidget("info6_label", leftPanelX, 230, "§7  quartz, iron, gold, diamond, netherite", 0xFFAAAAAA, false, false);
        addWidget(info6Label);

        // Save button
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20, "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // saveTrim returns early when a selection is out of range, but method_25419 still runs, so
        // Apply then closes without calling onSave.
        saveBtn.setOnPress(() -> {
            saveTrim();
            method_25419();
        });
        addWidget(saveBtn);

        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20, "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Cancel closes without calling saveTrim, so onSave is not invoked.
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);

        // Initial preview
        updatePreview();
    }

    /**
     * Builds four fresh stacks on every call, so a trim never carries over from an earlier
     * selection. It applies the selected trim to each stack only when both indices fall inside the
     * lists.
     */
    private void updatePreview() {
        // Guards calls made before method_25426 has created the preview widget.
        if (previewWidget == null) return;

        int patternIdx = patternDropdown.getSelectedIndex();
        int materialIdx = materialDropdown.getSelectedIndex();

        // Create armor pieces
        class_1799 helmet = new class_1799(class_1802.field_8805);
        class_1799 chestplate = new class_1799(class_1802.field_8058);
        class_1799 leggings = new class_1799(class_1802.field_8348);
        class_1799 boots = new class_1799(class_1802.field_8285);

        // Apply trim if valid selections exist
        if (patternIdx >= 0 && patternIdx < allPatterns.size() &&
            materialIdx >= 0 && materialIdx < allMaterials.size()) {

            class_6880<class_8054> material = allMaterials.get(materialIdx);
            class_6880<class_8056> pattern = allPatterns.get(patternIdx);

            class_8053 trim = new class_8053(material, pattern);

            helmet.method_57379(class_9334.field_49607, trim);
            chestplate.method_57379(class_9334.field_49607, trim);
            leggings.method_57379(class_9334.field_49607, trim);
            boots.method_57379(class_9334.field_49607, trim);
        }

        // Called even when no valid trim exists, so the preview then shows the untrimmed pieces.
        previewWidget.setAllArmor(helmet, chestplate, leggings, boots);
    }

    /**
     * Reads the registries through field_22787.field_1687. If either value is null, nothing is
     * read and both lists stay empty, which leaves only the placeholder options in the dropdowns.
     */
    private void loadTrims() {
        // Reset so that re-initialising the screen does not duplicate entries
        allMaterials.clear();
        allPatterns.clear();

        // Get trim patterns and materials from registry
        if (field_22787 != null && field_22787.field_1687 != null) {
            try {
                class_5455 registryAccess = field_22787.field_1687.method_30349();

                // Load trim materials
                class_2378<class_8054> materialRegistry = registryAccess.method_30530(class_7924.field_42083);

                // Load trim patterns
                class_2378<class_8056> patternRegistry = registryAccess.method_30530(class_7924.field_42082);

                // Add all materials and patterns from the registry
                materialRegistry.method_42017().forEach(m -> allMaterials.add(m));
                patternRegistry.method_42017().forEach(p -> allPatterns.add(p));

            } catch (Exception e) {
                // Fallback if the registry cannot be read
                addFallbackTrims();
            }
        }

        if (allMaterials.isEmpty() || allPatterns.isEmpty()) {
            addFallbackTrims();
        }
    }

    private void addFallbackTrims() {
        // No fallback trims are provided
    }

    /**
     * Both indices are checked against the lists, so a placeholder option or an empty list gives
     * no trim instead of an IndexOutOfBoundsException.
     */
    private void saveTrim() {
        int patternIdx = patternDropdown.getSelectedIndex();
        int materialIdx = materialDropdown.getSelectedIndex();

        if (patternIdx < 0 || patternIdx >= allPatterns.size() ||
            materialIdx < 0 || materialIdx >= allMaterials.size()) {
            return;
        }

        class_6880<class_8054> material = allMaterials.get(materialIdx);
        class_6880<class_8056> pattern = allPatterns.get(patternIdx);

        class_8053 trim = new class_8053(material, pattern);

        if (onSave != null) {
            onSave.accept(trim);
        }
    }

    // Helper method to format trim names from "minecraft:vex" to "Vex"
    private String formatTrimName(String name) {
        // Remove namespace prefix if present
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        // Capitalize first letter and replace underscores with spaces
        String[] words = name.split("_");
        // Example: "silence" splits to ["silence"] and becomes "Silence", and "VEX" becomes "Vex",
        // since the rest of each word is lowercased. "a__b" splits to ["a", "", "b"]; the empty
        // piece is skipped, and trim() drops the trailing space to give "A B".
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

    // Map trim pattern names to their smithing template items
    private class_1792 getTrimPatternItem(String patternName) {
        // Matched on the unformatted key path; any name not listed here, including "unknown", gets
        // the default template item.
        return switch (patternName) {
            case "vex" -> class_1802.field_41953;
            case "ward" -> class_1802.field_41951;
            case "coast" -> class_1802.field_41949;
            case "dune" -> class_1802.field_41948;
            case "wild" -> class_1802.field_41950;
            case "sentry" -> class_1802.field_41947;
            case "snout" -> class_1802.field_41955;
            case "rib" -> class_1802.field_41956;
            case "eye" -> class_1802.field_41952;
            case "tide" -> class_1802.field_41954;
            case "spire" -> class_1802.field_41957;
            case "flow" -> class_1802.field_49817;
            case "bolt" -> class_1802.field_49818;
            case "host" -> class_1802.field_43200;
            case "raiser" -> class_1802.field_43199;
            case "shaper" -> class_1802.field_43197;
            case "wayfinder" -> class_1802.field_43196;
            case "silence" -> class_1802.field_43198;
            default -> class_1802.field_41946; // Default template
        };
    }

    // Map trim materials to their corresponding items
    private class_1792 getTrimMaterialItem(String materialName) {
        // Matched the same way as in getTrimPatternItem. The item only serves as the dropdown
        // overlay and has no effect on the trim that is built.
        return switch (materialName) {
            case "quartz" -> class_1802.field_8155;
            case "iron" -> class_1802.field_8620;
            case "netherite" -> class_1802.field_22020;
            case "redstone" -> class_1802.field_8725;
            case "copper" -> class_1802.field_27022;
            case "gold" -> class_1802.field_8695;
            case "emerald" -> class_1802.field_8687;
            case "diamond" -> class_1802.field_8477;
            case "lapis" -> class_1802.field_8759;
            case "amethyst" -> class_1802.field_27063;
            case "resin" -> class_1802.field_55044;
            default -> class_1802.field_8620; // Default iron
        };
    }

}
