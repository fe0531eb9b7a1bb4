/*
 * Lets the user pick a pottery sherd, brick or nothing for each of the four sides of a pot, shows
 * a live pot preview, and hands the result to onSave as a class_8526. The constructor fills two
 * parallel lists, names and items, with a '(none)' row at index 0. It then maps the current
 * decorations to indices in those lists. Four int fields hold the chosen row for each side, and
 * each dropdown writes its field through a callback. Both the preview in method_25394 and save
 * turn those indices back into Optional items. save then sends a message with method_7353 when the
 * needed fields are present, and calls method_25419.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_8526;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class PotDecorationsEditorGui extends SimpleGuiScreen {
    private final Consumer<class_8526> onSave;
    /**
     * These row labels run parallel to items: itemNames.get(i) names items.get(i), and index 0
     * holds '(none)' and null.
     */
    private final List<String> itemNames = new ArrayList<>();
    private final List<class_1792> items = new ArrayList<>();

    /**
     * The selected row for each side, as an index into items, where 0 means no decoration. These
     * fields outlive widget rebuilds, so a rebuilt dropdown reopens on the last choice.
     */
    private int selectedFront = 0;
    private int selectedBack = 0;
    private int selectedLeft = 0;
    private int selectedRight = 0;

    public PotDecorationsEditorGui(class_437 parent, class_8526 current, Consumer<class_8526> onSave) {
        super("Pot Decorations Editor", parent);
        this.onSave = onSave;

        loadSherds();

        if (current != null) {
            selectedFront = findItemIndex(current.comp_1490());
            selectedBack = findItemIndex(current.comp_1487());
            selectedLeft = findItemIndex(current.comp_1488());
            selectedRight = findItemIndex(current.comp_1489());
        }
    }

    private void loadSherds() {
        // Add "None" option
        itemNames.add("(none)");
        items.add(null);

        // Add all pottery sherds and brick
        for (class_1792 item : class_7923.field_41178) {
            // Matching uses the full id text. Any id containing 'pottery_sherd', in any namespace,
            // is kept, while brick must be exactly 'minecraft:brick'. Rows follow the iteration
            // order of class_7923.field_41178.
            String id = class_7923.field_41178.method_10221(item).toString();
            if (id.contains("pottery_sherd") || id.equals("minecraft:brick")) {
                String formattedName = formatItemName(class_7923.field_41178.method_10221(item).method_12832());
                itemNames.add(formattedName);
                items.add(item);
            }
        }
    }

    /**
     * Splits on underscores and capitalises each word while lower-casing the rest, so
     * 'foo_BAR_pottery_sherd' becomes 'Foo Bar Pottery Sherd'. Empty pieces from doubled
     * underscores are skipped, and trim drops the final space.
     */
    private String formatItemName(String name) {
        // Remove minecraft: prefix
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        // Convert snake_case to Title Case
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
     * Returns the first row whose item equals the given one. An empty Optional and an item not in
     * the list both give 0, so an unknown decoration opens as none.
     */
    private int findItemIndex(Optional<class_1792> item) {
        if (item.isEmpty()) {
            return 0; // none
        }
        for (int i = 0; i < items.size(); i++) {
            // The null check skips the none row at index 0.
            if (items.get(i) != null && items.get(i).equals(item.get())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = field_22789 / 2;
        int panelWidth = 300;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget(
                "title", centerX, 10, "§6§lPot Decorations Editor",
                0xFFFFFFFF, true, true
        );
        addWidget(title);

        // Description
        LabelWidget instructions = new LabelWidget(
                "instructions", centerX, 30, "§7Select sherds for each side of the pot",
                0xFFAAAAAA, true, false
        );
        addWidget(instructions);

        // Front side
        createSideSelector("Front", panelX, 60, selectedFront, index -> selectedFront = index);

        // Back side
        createSideSelector("Back", panelX, 110, selectedBack, index -> selectedBack = index);

        // Left side
        createSideSelector("Left", panelX, 160, selectedLeft, index -> selectedLeft = index);

        // Right side
        createSideSelector("Right", panelX, 210, selectedRight, index -> selectedRight = index);

        // Save button
        ButtonWidget saveBtn = new ButtonWidget(
                "save", centerX - 105, field_22790 - 35, 100, 20,
                "Save",
                0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF
        );
        // save calls method_25419 itself, so nothing is chained here the way Cancel does it.
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);

        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget(
                "cancel", centerX + 5, field_22790 - 35, 100, 20,
                "Cancel",
                0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Adds a label and a searchable dropdown for one side, with ids built from the lower-cased
     * side, such as 'front_label' and 'front_dropdown'. Options are added in itemNames order, so
     * each dropdown index equals the index into items. That index is what onChange stores into the
     * side's field.
     */
    private void createSideSelector(String side, int x, int y, int defaultIndex, Consumer<Integer> onChange) {
        LabelWidget label = new LabelWidget(
                side.toLowerCase() + "_label", x, y, side + " Side:",
                0xFFAAAAAA, false, false
        );
        addWidget(label);

        SearchableDropdownWidget dropdown = new SearchableDropdownWidget(
                side.toLowerCase() + "_dropdown", x, y + 20, 280, 20
        );

        int index = 0;
        for (String itemName : itemNames) {
            dropdown.addOption(itemName);

            // Only real items get an icon. The none row at index 0 gets none.
            if (index < items.size() && items.get(index) != null) {
                dropdown.setItemOverlay(index, new class_1799(items.get(index)));
            }
            index++;
        }

        // defaultIndex is the current field value, so after a rebuild the dropdown shows the last
        // choice.
        dropdown.setSelectedIndex(defaultIndex);
        dropdown.setOnChanged(onChange);
        addWidget(dropdown);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // Preview pot
        int previewX = field_22789 / 2 - 16;
        // previewX is 16 left of centre, and the 'Preview:' text is drawn 30 further left and 4
        // lower.
        int previewY = 280;

        // A new pot stack is built every frame from the four fields, so the preview reflects the
        // latest dropdown change with no extra state.
        class_1799 potPreview = new class_1799(class_1802.field_42699);
        
        Optional<class_1792> front = selectedFront > 0 ? Optional.of(items.get(selectedFront)) : Optional.empty();
        Optional<class_1792> back = selectedBack > 0 ? Optional.of(items.get(selectedBack)) : Optional.empty();
        Optional<class_1792> left = selectedLeft > 0 ? Optional.of(items.get(selectedLeft)) : Optional.empty();
        Optional<class_1792> right = selectedRight > 0 ? Optional.of(items.get(selectedRight)) : Optional.empty();

        // The sides go to the constructor in the order back, left, right, front. save passes them
        // in the same order, which keeps the preview matching what is saved.
        class_8526 decorations = new class_8526(back, left, right, front);
        potPreview.method_57379(class_9334.field_49621, decorations);

        graphics.method_51427(potPreview, previewX, previewY);
        graphics.method_51433(field_22787.field_1772, "§7Preview:", previewX - 30, previewY + 4, 0xFFAAAAAA, false);
    }

    private void save() {
        // Index 0 becomes Optional.empty(), and any other index is looked up in items, so
        // selectedFront 3 gives Optional.of(items.get(3)).
        Optional<class_1792> front = selectedFront > 0 ? Optional.of(items.get(selectedFront)) : Optional.empty();
        Optional<class_1792> back = selectedBack > 0 ? Optional.of(items.get(selectedBack)) : Optional.empty();
        Optional<class_1792> left = selectedLeft > 0 ? Optional.of(items.get(selectedLeft)) : Optional.empty();
        Optional<class_1792> right = selectedRight > 0 ? Optional.of(items.get(selectedRight)) : Optional.empty();

        class_8526 decorations = new class_8526(back, left, right, front);

        if (onSave != null) {
            onSave.accept(decorations);
        }

        // The message is sent only when field_22787 and its field_1724 are both non-null. The
        // onSave call above happens either way.
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(class_2561.method_43470("§aPot decorations saved!"), false);
        }
        // method_25419 runs last, after the callback and the message.
        method_25419();
    }
}
