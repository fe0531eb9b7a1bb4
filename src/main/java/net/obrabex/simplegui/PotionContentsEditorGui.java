/*
 * Edits a class_1844 value holding a base potion, a color, a list of effects and a name, and hands
 * the result to onSave when Apply is pressed. The constructor copies the initial value into fields
 * and fills allPotions from the registry once. method_25426 builds the widgets only on the first
 * init, so the dropdown, color box and effect list keep their state while a MobEffectEditorGui
 * child is open. Effects are added through that child's callback and removed or cleared here, and
 * updateEffectList redraws the list after each change. savePotionContents reads the dropdown, the
 * color box and customEffects and builds a new value; Cancel closes without calling onSave.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * GUI for editing potion contents with base potion, color, and custom effects
 */
@Environment(EnvType.CLIENT)
public class PotionContentsEditorGui extends SimpleGuiScreen {
    /**
     * Receives the built value on Apply; when it is null, Apply only closes the screen.
     */
    private final Consumer<class_1844> onSave;
    private DropdownWidget potionDropdown;
    private ScrollMenuWidget effectList;
    private TextBoxWidget customColorInput;
    
    /**
     * Working list of effects; its order matches the rows of effectList, so a selected row index
     * is also an index into this list.
     */
    private final List<class_1293> customEffects = new ArrayList<>();
    /**
     * Filled once in the constructor; dropdown option i + 1 shows allPotions.get(i), and
     * savePotionContents relies on that offset of one.
     */
    private final List<class_1842> allPotions = new ArrayList<>();
    /**
     * Only used to preselect the dropdown in method_25426; saving reads the dropdown, not this
     * field.
     */
    private Optional<class_6880<class_1842>> selectedPotion = Optional.empty();
    /**
     * Only prefills the color text box; saving reads the box, not this field.
     */
    private Optional<Integer> customColor = Optional.empty();
    /** Not edited here; kept from initial so that saving does not drop it. */
    private Optional<String> customName = Optional.empty();
    
    public PotionContentsEditorGui(class_437 parent, class_1844 initial, Consumer<class_1844> onSave) {
        super("Potion Contents Editor", parent);
        this.onSave = onSave;
        
        // With a null initial every field keeps its empty default and the effect list starts
        // empty.
        if (initial != null) {
            this.selectedPotion = initial.comp_2378();
            this.customColor = initial.comp_2379();
            this.customName = initial.comp_3209();
            this.customEffects.addAll(initial.comp_2380());
        }
        
        loadPotions();
    }
    
    private void loadPotions() {
        for (class_1842 potion : class_7923.field_41179) {
            allPotions.add(potion);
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
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lPotion Contents Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        // Base potion selection
        LabelWidget potionLabel = new LabelWidget("potion_label", panelX, 35, "§eBase Potion:", 0xFFFFFFFF, false, false);
        addWidget(potionLabel);
        
        potionDropdown = new DropdownWidget("potion_dropdown", panelX, 50, panelWidth, 20);
        // Option 0 stands for no base potion, which pushes every potion one place down the
        // dropdown.
        potionDropdown.addOption("None");
        potionDropdown.setItemOverlay(0, new class_1799(class_1802.field_8469));
        int index = 1;
        for (class_1842 potion : allPotions) {
            String name = class_7923.field_41179.method_10221(potion).method_12832();
            String formattedName = formatPotionName(name);
            potionDropdown.addOption(formattedName);
            
            // Set item overlay for each potion (using potion bottle as default)
            potionDropdown.setItemOverlay(index, new class_1799(class_1802.field_8574)); // Potion item
            index++;
        }
        
        // Set selected potion if exists
        if (selectedPotion.isPresent()) {
            String name = class_7923.field_41179.method_10221(selectedPotion.get().comp_349()).method_12832();
            String formattedName = formatPotionName(name);
            // Picks the first option whose text equals the formatted name; if two potions format
            // alike the earlier one wins, and if none matches the dropdown keeps its own default
            // selection.
            for (int i = 0; i < potionDropdown.getOptions().size(); i++) {
                if (potionDropdown.getOptions().get(i).equals(formattedName)) {
                    potionDropdown.setSelectedIndex(i);
                    break;
                }
            }
        }
        
        addWidget(potionDropdown);
        
        // Custom color input
        LabelWidget colorLabel = new LabelWidget("color_label", panelX, 80, "§eCustom Color (RGB hex, e.g., FF5733):", 0xFFFFFFFF, false, false);
        addWidget(colorLabel);
        
        customColorInput = new TextBoxWidget("color_input", panelX, 95, panelWidth, 20, 0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        if (customColor.isPresent()) {
            // %06X pads to six upper-case hex digits, so 0x00FF00 shows as 00FF00.
            customColorInput.setValue(String.format("%06X", customColor.get()));
        }
        customColorInput.setMaxLength(6);
        customColorInput.setHint("RRGGBB");
        addWidget(customColorInput);
        
        // Custom effects section
        LabelWidget effectsLabel = new LabelWidget("effects_label", panelX, 125, "§eCustom Effects:", 0xFFFFFFFF, false, false);
        addWidget(effectsLabel);
        
        // Effect list
        effectList = new ScrollMenuWidget("effect_list", panelX, 140, panelWidth, 100, 0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        effectList.setItemHeight(20);
        updateEffectList();
        addWidget(effectList);
        
        // Effect control buttons
        ButtonWidget addEffectBtn = new ButtonWidget("add_effect", panelX, 250, 100, 20, "Add Effect", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // The child gets this screen as parent and no initial effect; its callback appends to
        // customEffects and redraws effectList, which still exists because re-init skips the
        // rebuild.
        addEffectBtn.setOnPress(() -> {
            if (field_22787 != null) {
                field_22787.method_1507(new MobEffectEditorGui(this, null, effect -> {
                    customEffects.add(effect);
                    updateEffectList();
                }));
            }
        });
        addWidget(addEffectBtn);
        
        ButtonWidget removeEffectBtn = new ButtonWidget("remove_effect", panelX + 110, 250, 110, 20, "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeEffectBtn.setOnPress(() -> {
            int selected = effectList.getSelectedIndex();
            // Rejects a negative index and one past the end of customEffects, so nothing is
            // removed without a valid row selected.
            if (selected >= 0 && selected < customEffects.size()) {
                customEffects.remove(selected);
                updateEffectList();
            }
        });
        addWidget(removeEffectBtn);
        
        ButtonWidget clearEffectsBtn = new ButtonWidget("clear_effects", panelX + 230, 250, 120, 20, "Clear All", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        clearEffectsBtn.setOnPress(() -> {
            customEffects.clear();
            updateEffectList();
        });
        addWidget(clearEffectsBtn);
        
        // Save and Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20, "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            // Saving runs before closing, so onSave gets the value while this screen is still
            // current.
            savePotionContents();
            method_25419();
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20, "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Closes without calling onSave, so edits made on this screen are not passed on.
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    /**
     * Rebuilds every row from customEffects instead of patching one row, keeping row i tied to
     * effect i.
     */
    private void updateEffectList() {
        effectList.clearItems();
        for (class_1293 effect : customEffects) {
            Optional<class_5321<class_1291>> key = effect.method_5579().method_40230();
            String name = key.isPresent() ? key.get().method_29177().method_12832() : "unknown";
            // Shows method_5578() + 1 and method_5584() with a t suffix; an effect named speed
            // with values 1 and 200 appears as "speed 2 (200t)".
            String text = name + " " + (effect.method_5578() + 1) + " (" + effect.method_5584() + "t)";
            effectList.addItem(text);
        }
    }
    
    /**
     * Starts from no potion, no color and no effects, with the initial custom name, and replaces
     * one field per step. Anything left unset keeps that starting value. The color comes only from
     * the text box, not from customColor.
     */
    private void savePotionContents() {
        // Determine base potion
        class_1844 contents = new class_1844(Optional.empty(), Optional.empty(), List.of(), customName);
        
        int selectedIdx = potionDropdown.getSelectedIndex();
        // Index 0 (None) and indices past the list leave the base potion empty; index 3 picks
        // allPotions.get(2).
        if (selectedIdx > 0 && selectedIdx <= allPotions.size()) {
            class_6880<class_1842> potion = class_7923.field_41179.method_47983(allPotions.get(selectedIdx - 1));
            contents = new class_1844(Optional.of(potion), contents.comp_2379(), contents.comp_2380(), contents.comp_3209());
        }
        
        // Add custom color if specified
        String colorText = customColorInput.getValue().trim();
        if (!colorText.isEmpty()) {
            try {
                // The box holds at most six characters, so hex digits give 0 to 0xFFFFFF; for
                // example FF5733 parses to 16734003.
                int color = Integer.parseInt(colorText, 16);
                contents = new class_1844(contents.comp_2378(), Optional.of(color), contents.comp_2380(), contents.comp_3209());
            } catch (NumberFormatException e) {
                // Invalid color, ignore
            }
        }
        
        // Add custom effects
        if (!customEffects.isEmpty()) {
            // An empty list keeps the starting value's effects, which are empty as well.
            contents = new class_1844(contents.comp_2378(), contents.comp_2379(), customEffects, contents.comp_3209());
        }
        
        if (onSave != null) {
            onSave.accept(contents);
        }
    }
    
    /**
     * Turns an underscore name into capitalised words: "long_night_vision" becomes "Long Night
     * Vision". Empty pieces from doubled underscores are skipped, and trim drops the trailing
     * space.
     */
    private String formatPotionName(String name) {
        // Drops a leading minecraft: namespace, so names with and without it format alike.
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
}
