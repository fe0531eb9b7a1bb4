package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_9288;

/**
 * GUI for editing the stacks held in a container or bundle: add a stack, change its count,
 * remove it.
 */
@Environment(EnvType.CLIENT)
public class ContainerEditorGui extends SimpleGuiScreen {

    private final Consumer<class_9288> onSave;
    /**
     * A working copy. Edits change only this list until Save; Cancel drops them.
     * Row i of stackList is stacks.get(i).
     */
    private final List<class_1799> stacks = new ArrayList<>();

    private ScrollMenuWidget stackList;
    private TextBoxWidget countInput;

    public ContainerEditorGui(class_437 parent, class_9288 current, Consumer<class_9288> onSave) {
        super("Container Editor", parent);
        this.onSave = onSave;

        // The stream hands out copies. Empty slots are kept too, so the stacks stay in their
        // slots when saved.
        if (current != null) {
            current.method_57489().forEach(stacks::add);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This runs again on returning from a child editor. The base class has then put back the
        // widgets built the first time, with what was typed and chosen, so none is built again.
        if (getWidget("title") != null) {
            return;
        }

        int centerX = field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lContainer Editor", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Instructions
        LabelWidget instructions = new LabelWidget("instructions", centerX, 30,
                "§7Select a stack to change its count or remove it", 0xFFAAAAAA, true, false);
        addWidget(instructions);

        // Contents list
        LabelWidget listLabel = new LabelWidget("list_label", panelX, 50, "§eContents (" + stacks.size() + "):", 0xFFFFFFFF, false, false);
        addWidget(listLabel);

        // Ends 10 pixels above the control row at field_22790 - 65.
        stackList = new ScrollMenuWidget("stack_list", panelX, 65, panelWidth, field_22790 - 140,
                0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        stackList.setItemHeight(24);
        addWidget(stackList);
        refreshStackList();

        // Controls: four 80-wide widgets with 10-pixel gaps fill the 350-wide panel.
        int controlY = field_22790 - 65;

        ButtonWidget addBtn = new ButtonWidget("add_stack", panelX, controlY, 80, 20, "Add Item",
                0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addBtn.setOnPress(() -> {
            if (field_22787 != null) {
                // The selector returns here as its parent; the chosen stack (count 1) is appended.
                field_22787.method_1507(new ItemSelectorGui(this, stack -> {
                    stacks.add(stack);
                    refreshStackList();
                }));
            }
        });
        addWidget(addBtn);

        ButtonWidget removeBtn = new ButtonWidget("remove_stack", panelX + 90, controlY, 80, 20, "Remove",
                0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeBtn.setOnPress(() -> {
            int selected = stackList.getSelectedIndex();
            if (selected >= 0 && selected < stacks.size()) {
                stacks.remove(selected);
                refreshStackList();
            }
        });
        addWidget(removeBtn);

        countInput = new TextBoxWidget("count_input", panelX + 180, controlY, 80, 20,
                0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        countInput.setValue("1");
        countInput.setMaxLength(2);
        countInput.setHint("Count");
        addWidget(countInput);

        ButtonWidget setCountBtn = new ButtonWidget("set_count", panelX + 270, controlY, 80, 20, "Set Count",
                0xFF3A3A6E, 0xFF4A4A8F, 0xFFFFFFFF);
        setCountBtn.setOnPress(this::setSelectedCount);
        addWidget(setCountBtn);

        // Save/Cancel buttons
        int buttonY = field_22790 - 35;

        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, buttonY, 100, 20, "Save",
                0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, buttonY, 100, 20, "Cancel",
                0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Rebuilds the rows in the order of stacks, each with its item icon, and rewrites the count in
     * list_label.
     */
    private void refreshStackList() {
        stackList.clearItems();

        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            stackList.addItem(formatItemName(id.method_12832()) + " x" + stack.method_7947());
            stackList.setItemOverlay(i, stack);
        }

        LabelWidget listLabel = (LabelWidget) getWidget("list_label");
        if (listLabel != null) {
            listLabel.setText("§eContents (" + stacks.size() + "):");
        }
    }

    /**
     * Sets the selected stack's count from countInput. With no stack selected nothing happens;
     * text that is not a number from 1 to 99 (a stack's largest count) is reported in chat.
     */
    private void setSelectedCount() {
        int selected = stackList.getSelectedIndex();
        if (selected < 0 || selected >= stacks.size()) {
            return;
        }

        int count;
        try {
            count = Integer.parseInt(countInput.getValue());
        } catch (NumberFormatException e) {
            sendMessage("§cInvalid number format!");
            return;
        }

        if (count < 1 || count > 99) {
            sendMessage("§cCount must be 1-99!");
            return;
        }

        stacks.get(selected).method_7939(count);
        refreshStackList();
    }

    /**
     * Turns an id path into title case, for example "iron_ingot" into "Iron Ingot".
     */
    private String formatItemName(String name) {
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
     * Sends a chat message to the player, if there is one.
     */
    private void sendMessage(String message) {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(class_2561.method_43470(message), false);
        }
    }

    private void save() {
        if (onSave != null) {
            // method_57493 copies the stacks, so the saved contents do not follow later edits.
            onSave.accept(class_9288.method_57493(stacks));
        }

        sendMessage("§aContainer contents updated: " + stacks.size() + " stacks");
        method_25419();
    }
}
