/*
 * Offers a fixed list of sixteen note block sound ids in a dropdown, each shown with an item icon,
 * and passes the chosen one to onSave as a class_2960 when Apply is pressed. method_25426 builds
 * the title, the labels, the dropdown and the Apply and Cancel buttons. It preselects the row
 * whose text equals the path of the initial id. saveSound converts the selected option text with
 * class_2960.method_60654. Apply then calls method_25419, which is all that Cancel does.
 */
package net.obrabex.simplegui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_437;

// Editor GUI for Note Block sound property.
@Environment(EnvType.CLIENT)
public class NoteBlockSoundEditorGui extends SimpleGuiScreen {
    
    /**
     * Called with the chosen id on Apply. If it is null, Apply only calls method_25419.
     */
    private final Consumer<class_2960> onSave;
    
    private DropdownWidget soundDropdown;
    /**
     * The id the screen opens with. It may be null, and only its path is used, for preselection.
     */
    private final class_2960 initial;
    
    public NoteBlockSoundEditorGui(class_437 parent, class_2960 initial, Consumer<class_2960> onSave) {
        super("Note Block Sound", parent);
        this.onSave = onSave;
        this.initial = initial;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // The 320-wide column is centred, so a 400-wide screen gives panelX 40.
        int centerX = this.field_22789 / 2;
        int panelWidth = 320;
        int panelX = centerX - panelWidth / 2;
        
        // Title
        LabelWidget title = new LabelWidget(
            "title", centerX, 10, "§6§lNote Block Sound",
            0xFFFFFFFF, true, true
        );
        addWidget(title);
        
        // Info label
        LabelWidget infoLabel = new LabelWidget(
            "info_label", panelX, 35, "§7Sound when used as note block",
            0xFFAAAAAA, false, false
        );
        addWidget(infoLabel);
        
        // Sound label
        LabelWidget soundLabel = new LabelWidget(
            "sound_label", panelX, 60, "§eNote Block Sound:",
            0xFFFFFFFF, false, false
        );
        addWidget(soundLabel);
        
        // Sound dropdown with populated options
        soundDropdown = new DropdownWidget(
            "sound_dropdown", panelX, 75, panelWidth, 20
        );
        
        // index tracks the option count, so each setItemOverlay targets the option added just
        // before it: 'harp' is 0, 'basedrum' is 2 and 'pling' is 15. An option and its overlay
        // line must be added or removed together, or the icons shift onto the wrong rows.
        int index = 0;
        soundDropdown.addOption("block.note_block.harp");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8643));
        soundDropdown.addOption("block.note_block.bass");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8118));
        soundDropdown.addOption("block.note_block.basedrum");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_20391));
        soundDropdown.addOption("block.note_block.snare");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8858));
        soundDropdown.addOption("block.note_block.hat");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8280));
        soundDropdown.addOption("block.note_block.guitar");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_19044));
        soundDropdown.addOption("block.note_block.flute");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_19060));
        soundDropdown.addOption("block.note_block.bell");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8494));
        soundDropdown.addOption("block.note_block.chime");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8081));
        soundDropdown.addOption("block.note_block.xylophone");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8242));
        soundDropdown.addOption("block.note_block.iron_xylophone");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8773));
        soundDropdown.addOption("block.note_block.cow_bell");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8067));
        soundDropdown.addOption("block.note_block.didgeridoo");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_17518));
        soundDropdown.addOption("block.note_block.bit");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8733));
        soundDropdown.addOption("block.note_block.banjo");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_17528));
        soundDropdown.addOption("block.note_block.pling");
        soundDropdown.setItemOverlay(index++, new class_1799(class_1802.field_8801));
        // The current sound is selected when it is one of the options (matched by path).
        if (initial != null) {
            // The option strings carry no namespace, so an initial id with the path
            // 'block.note_block.bell' matches row 7 whatever its namespace. Any other path gives
            // an indexOf result of -1.
            soundDropdown.setSelectedIndex(soundDropdown.getOptions().indexOf(initial.method_12832()));
        }
        
        addWidget(soundDropdown);
        
        // Save button
        ButtonWidget saveBtn = new ButtonWidget(
            "save", centerX - 105, this.field_22790 - 35, 100, 20,
            "Apply",
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF
        );
        // Apply saves first and then calls method_25419.
        saveBtn.setOnPress(() -> {
            saveSound();
            this.method_25419();
        });
        addWidget(saveBtn);
        
        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget(
            "cancel", centerX + 5, this.field_22790 - 35, 100, 20,
            "Cancel",
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF
        );
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    private void saveSound() {
        // The stored option text, such as 'block.note_block.harp', is what gets parsed, so the
        // shown row and the saved id come from the same string.
        String soundStr = soundDropdown.getSelectedOption();
        class_2960 sound = class_2960.method_60654(soundStr);
        // onSave is optional. Without it, the parsed id is discarded.
        if (onSave != null) {
            onSave.accept(sound);
        }
    }
}
