/*
 * Builds one class_9424.class_9425 from three controls: a block-tag dropdown, a speed text box
 * that a preset dropdown can fill in, and a three-state drops toggle. On Add it hands the rule to
 * onSave and then calls method_25419. The preset dropdown only writes into speedInput, and
 * saveRule reads only the text box, so whatever the box holds at save time wins. The chosen tag
 * name is resolved at save time against the block registry reached through field_22787.field_1687.
 * If that is missing or the lookup throws, the rule gets an empty block set.
 */
package net.obrabex.simplegui;

import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_6862;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.class_9424;

/**
 * GUI screen for editing tool rules
 */
@Environment(EnvType.CLIENT)
public class ToolRuleEditorGui extends SimpleGuiScreen {

    /**
     * Called once for each Add press with the built rule. If it is null, saveRule builds the rule
     * and discards it.
     */
    private final Consumer<class_9424.class_9425> onSave;

    private DropdownWidget blockTagDropdown;
    private TextBoxWidget speedInput;
    private ButtonWidget correctForDropsToggle;
    private DropdownWidget speedPresetDropdown;

    private Boolean correctForDrops = null; // null = not set, true/false = specific value

    public ToolRuleEditorGui(class_437 parent, class_9424.class_9425 initial, Consumer<class_9424.class_9425> onSave) {
        super("Tool Rule Editor", parent);
        this.onSave = onSave;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The panel is 320 wide and centred, so on a 640-wide screen panelX is 160.
        int centerX = this.field_22789 / 2;
        int panelWidth = 320;
        int panelX = centerX - panelWidth / 2;

        int y = 10;

        // Title
        LabelWidget title = new LabelWidget(
                "title",
                centerX, y,
                "§6§lTool Rule Editor",
                0xFFFFFFFF,
                true, true
        );
        addWidget(title);
        y += 25;

        // Block tag selection
        LabelWidget tagLabel = new LabelWidget(
                "tag_label",
                panelX, y,
                "§eBlock Tag:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(tagLabel);
        y += 15;

        // saveRule passes the selected string to class_2960.method_60656 and looks up a block tag
        // at that location. A name with no matching tag produces an empty block set.
        blockTagDropdown = new DropdownWidget(
                "block_tag",
                panelX, y,
                panelWidth, 20
        );
        // Add common block tags
        blockTagDropdown.addOption("mineable/axe");
        blockTagDropdown.addOption("mineable/pickaxe");
        blockTagDropdown.addOption("mineable/shovel");
        blockTagDropdown.addOption("mineable/hoe");
        blockTagDropdown.addOption("mineable/sword");
        blockTagDropdown.addOption("needs_stone_tool");
        blockTagDropdown.addOption("needs_iron_tool");
        blockTagDropdown.addOption("needs_diamond_tool");
        blockTagDropdown.addOption("wool");
        blockTagDropdown.addOption("logs");
        blockTagDropdown.addOption("leaves");
        addWidget(blockTagDropdown);
        y += 35;

        // Speed preset
        LabelWidget presetLabel = new LabelWidget(
                "preset_label",
                panelX, y,
                "§eSpeed Preset:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(presetLabel);
        y += 15;

        speedPresetDropdown = new DropdownWidget(
                "speed_preset",
                panelX, y,
                panelWidth, 20
        );
        speedPresetDropdown.addOption("Instant Break");
        speedPresetDropdown.addOption("Very Fast (10x)");
        speedPresetDropdown.addOption("Fast (5x)");
        speedPresetDropdown.addOption("Faster (2x)");
        speedPresetDropdown.addOption("Normal (1x)");
        speedPresetDropdown.addOption("Slower (0.5x)");
        speedPresetDropdown.addOption("Custom...");
        // This is called before setOnChanged registers a handler, so nothing runs for this first
        // pick. That matters because speedInput is still null here; it gets the matching "1.0"
        // further down.
        speedPresetDropdown.setSelectedIndex(4); // Default to Normal (1x)
        speedPresetDropdown.setOnChanged(index -> {
            // Index 6, Custom..., leaves speedInput as it is so a value can be typed. For the
            // other indexes the switch picks a multiplier, e.g. index 2 gives 5.0f, which is
            // written as "5.0".
            if (index < 6) { // Not custom
                float preset = switch (index) {
                    // The 0.0f for index 0 is never shown. That preset writes "instant", which
                    // saveRule turns into a speed that breaks any block at once.
                    case 0 -> 0.0f; // Instant (None/null)
                    case 1 -> 10.0f;
                    case 2 -> 5.0f;
                    case 3 -> 2.0f;
                    case 4 -> 1.0f;
                    case 5 -> 0.5f;
                    default -> 0.0f;
                };
                if (index == 0) {
                    speedInput.setValue("instant");
                } else {
                    speedInput.setValue(String.valueOf(preset));
                }
            }
        });
        addWidget(speedPresetDropdown);
        y += 35;

        // Speed input
        LabelWidget speedLabel = new LabelWidget(
                "speed_label",
                panelX, y,
                "§eMining Speed Multiplier:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(speedLabel);
        y += 15;

        speedInput = new TextBoxWidget(
                "speed_input",
                panelX, y,
                panelWidth, 20,
                0xFF202020,
                0xFF808080,
                0xFFFFFFFF,
                0xFF606060
        );
        // Starts at "1.0" to agree with the Normal preset. Ten characters is enough for "instant"
        // or a number such as 1000000.0.
        speedInput.setValue("1.0");
        speedInput.setMaxLength(10);
        speedInput.setHint("1.0 or 'instant'");
        addWidget(speedInput);
        y += 35;

        // Correct for drops toggle
        LabelWidget dropsLabel = new LabelWidget(
                "drops_label",
                panelX, y,
                "§eCorrect For Drops:",
                0xFFFFFFFF,
                false, false
        );
        addWidget(dropsLabel);
        y += 15;

        // Starts as "Not Set", matching correctForDrops being null.
        correctForDropsToggle = new ButtonWidget(
                "drops_toggle",
                panelX, y,
                150, 20,
                "§7Not Set",
                0xFF3A3A3A,
                0xFF4A4A4A,
                0xFFFFFFFF
        );
        // Each press cycles null, then true, then false, then back to null, changing the label to
        // match. Three presses return to Not Set, and saveRule then stores an empty drops value.
        correctForDropsToggle.setOnPress(() -> {
            if (correctForDrops == null) {
                correctForDrops = true;
                correctForDropsToggle.setText("§aYes");
            } else if (correctForDrops) {
                correctForDrops = false;
                correctForDropsToggle.setText("§cNo");
            } else {
                correctForDrops = null;
                correctForDropsToggle.setText("§7Not Set");
            }
        });
        addWidget(correctForDropsToggle);
        y += 35;

        // Info
        LabelWidget infoLabel = new LabelWidget(
                "info_label",
                panelX, y,
                "§7Correct for drops: Tool must be correct",
                0xFFAAAAAA,
                false, false
        );
        addWidget(infoLabel);
        y += 15;

        LabelWidget info2Label = new LabelWidget(
                "info2_label",
                panelX, y,
                "§7to get block drops (like silk touch requirement)",
                0xFFAAAAAA,
                false, false
        );
        addWidget(info2Label);

        // Action buttons
        int buttonY = this.field_22790 - 35;
        ButtonWidget saveBtn = new ButtonWidget(
                "save",
                centerX - 105, buttonY,
                100, 20,
                "Add",
                0xFF2A6E2A,
                0xFF398F39,
                0xFFFFFFFF
        );
        // The rule reaches onSave before method_25419 runs. The parent's callback appends it, so
        // every Add press adds exactly one new rule there.
        saveBtn.setOnPress(() -> {
            saveRule();
            this.method_25419();
        });
        addWidget(saveBtn);

        ButtonWidget cancelBtn = new ButtonWidget(
                "cancel",
                centerX + 5, buttonY,
                100, 20,
                "Cancel",
                0xFF6B6B6B,
                0xFF8A8A8A,
                0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    /**
     * Turns the three controls into the three rule parts: tag to block set, text to speed, toggle
     * to drops. No bad input stops the save or keeps the screen open; each one falls back to a
     * default.
     */
    private void saveRule() {
        // Parse block tag
        String tagName = blockTagDropdown.getSelectedOption();
        class_2960 tagLocation = class_2960.method_60656(tagName);

        // Resolve the tag from the world's block registry, falling back to an empty set
        class_6885<class_2248> blocks;
        try {
            // Without field_22787 or its field_1687 the registry cannot be reached, so the block
            // set from method_40246 is used instead. An exception anywhere in the lookup ends the
            // same way.
            if (field_22787 != null && field_22787.field_1687 != null) {
                class_2378<class_2248> registry = field_22787.field_1687.method_30349()
                        .method_30530(class_7924.field_41254);
                Optional<class_6885.class_6888<class_2248>> tag = registry.method_46733(
                        class_6862.method_40092(class_7924.field_41254, tagLocation));
                blocks = tag.isPresent() ? tag.get() : class_6885.<class_2248>method_40246();
            } else {
                blocks = class_6885.<class_2248>method_40246();
            }
        } catch (Exception e) {
            blocks = class_6885.<class_2248>method_40246();
        }

        // Parse speed
        String speedStr = speedInput.getValue().trim();
        Optional<Float> speed;
        // The value was trimmed and the comparison ignores case, so " Instant " is also read as
        // instant.
        if (speedStr.equalsIgnoreCase("instant")) {
            // An empty speed would leave these blocks at the tool's default speed. A block breaks at
            // once when speed / hardness / 30 reaches 1 (/ 100 where it needs a right tool and this
            // is not one); hardness is 55 at most.
            speed = Optional.of(1000000.0f);
        } else {
            // Text that is neither "instant" nor a number, e.g. "fast", becomes 1.0f rather than
            // an empty speed. As a result, every rule saved here carries a speed.
            try {
                speed = Optional.of(Float.parseFloat(speedStr));
            } catch (NumberFormatException e) {
                speed = Optional.of(1.0f);
            }
        }

        // Correct for drops
        Optional<Boolean> drops = correctForDrops == null ?
                Optional.empty() :
                Optional.of(correctForDrops);

        // Create the rule
        class_9424.class_9425 rule = new class_9424.class_9425(blocks, speed, drops);

        if (onSave != null) {
            onSave.accept(rule);
        }
    }
}
