/*
 * Edits the shield-blocking component class_10707 on a client screen and returns a new one through
 * a callback. The constructor copies the given component's reductions into mutable
 * DamageReductionEntry objects. method_25426 fills two number boxes and three dropdowns from the
 * component, or from defaults when it is null, and lists the entries on the right. Add and Edit
 * open DamageReductionEditorGui with this screen as parent and update damageReductions in its
 * callback, Remove deletes the selected entry, and each change rebuilds the list. save parses and
 * clamps the inputs, turns dropdown choices into holders and tags, builds the component, passes it
 * to onSave and closes.
 */
package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.util.RegistryHelper;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_10707;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/**
 * GUI editor for BlocksAttacks data component (shield properties).
 */
@Environment(EnvType.CLIENT)
public class BlocksAttacksEditorGui extends SimpleGuiScreen {
    
    /**
     * Receives the built component on a successful save; when it is null the save still shows its
     * chat message and closes.
     */
    private final Consumer<class_10707> onSave;
    
    private TextBoxWidget blockDelayInput;
    private TextBoxWidget disableCooldownScaleInput;
    
    private SearchableDropdownWidget blockSoundDropdown;
    private SearchableDropdownWidget disabledSoundDropdown;
    private SearchableDropdownWidget bypassedByDropdown;
    
    /**
     * Rows mirror damageReductions in order, so Edit and Remove use its selected index directly as
     * an index into that list.
     */
    private ScrollMenuWidget damageReductionsList;
    
    // Available options for dropdowns
    private final List<String> soundEventIds;
    /**
     * Entries may or may not carry a leading #, so both the matching in method_25426 and the
     * parsing in save allow for either form.
     */
    private final List<String> damageTypeTags;
    
    // Damage reductions list
    private final List<DamageReductionEntry> damageReductions = new ArrayList<>();
    
    // Current blocks attacks state
    private final class_10707 currentBlocksAttacks;
    
    public BlocksAttacksEditorGui(class_437 parent, class_10707 current, Consumer<class_10707> onSave) {
        super("Blocks Attacks Editor (Shield)", parent);
        this.onSave = onSave;
        // Kept for save, which reuses its item damage value and, when it is null, picks the
        // bypasses_shield default for a (none) bypass choice.
        this.currentBlocksAttacks = current;
        
        // Initialize options
        this.soundEventIds = RegistryHelper.getAllSoundEventIds();
        this.damageTypeTags = RegistryHelper.getDamageTypeTags();
        
        // Load current damage reductions
        if (current != null && !current.comp_3588().isEmpty()) {
            // Each reduction becomes an editable entry: angle, base and factor are copied, and a
            // present type filter is kept as its holder set object rather than as text, so save
            // can pass it back unchanged.
            for (class_10707.class_10708 reduction : current.comp_3588()) {
                DamageReductionEntry entry = new DamageReductionEntry();
                entry.horizontalBlockingAngle = reduction.comp_3638();
                entry.base = reduction.comp_3593();
                entry.factor = reduction.comp_3594();
                
                if (reduction.comp_3592().isPresent()) {
                    // Store the HolderSet directly
                    class_6885<class_8110> holderSet = 
                        reduction.comp_3592().get();
                    entry.damageTypeHolderSet = holderSet; // Store the actual HolderSet
                    entry.damageType = ""; // Not used when we have a HolderSet
                }
                
                damageReductions.add(entry);
            }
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
        
        int centerX = this.field_22789 / 2;
        // The left column is a fixed 350 pixels wide from x 20, and the right column starts at 20
        // + 350 + 40 = 410, whatever the screen width.
        int leftPanelWidth = 350;
        int leftPanelX = 20;
        
        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10,
            "§6§lBlocks Attacks Editor", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        LabelWidget subtitle = new LabelWidget("subtitle", centerX, 25,
            "§7Configure shield/blocking properties", 0xFFAAAAAA, true, false);
        addWidget(subtitle);
        
        // Left panel: basic properties
        // Block Delay
        LabelWidget delayLabel = new LabelWidget("delay_label", leftPanelX, 50,
            "§eBlock Delay (seconds):", 0xFFFFFFFF, false, false);
        addWidget(delayLabel);
        
        blockDelayInput = new TextBoxWidget("delay_input", leftPanelX, 65, leftPanelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        // With no component the boxes start at 0.0 and 1.0, the same text as their hints; input in
        // each box is capped at 8 characters.
        blockDelayInput.setValue(currentBlocksAttacks != null ? 
            String.valueOf(currentBlocksAttacks.comp_3586()) : "0.0");
        blockDelayInput.setMaxLength(8);
        blockDelayInput.setHint("0.0");
        addWidget(blockDelayInput);
        
        LabelWidget delayInfo = new LabelWidget("delay_info", leftPanelX, 90,
            "§7Time to hold right-click before blocking", 0xFF808080, false, false);
        addWidget(delayInfo);
        
        // Disable Cooldown Scale
        LabelWidget cooldownLabel = new LabelWidget("cooldown_label", leftPanelX, 115,
            "§eDisable Cooldown Scale:", 0xFFFFFFFF, false, false);
        addWidget(cooldownLabel);
        
        disableCooldownScaleInput = new TextBoxWidget("cooldown_input", leftPanelX, 130, leftPanelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        disableCooldownScaleInput.setValue(currentBlocksAttacks != null ? 
            String.valueOf(currentBlocksAttacks.comp_3587()) : "1.0");
        disableCooldownScaleInput.setMaxLength(8);
        disableCooldownScaleInput.setHint("1.0");
        addWidget(disableCooldownScaleInput);
        
        LabelWidget cooldownInfo = new LabelWidget("cooldown_info", leftPanelX, 155,
            "§7Multiplier for disable duration (0 = immune)", 0xFF808080, false, false);
        addWidget(cooldownInfo);
        
        // Block Sound
        LabelWidget blockSoundLabel = new LabelWidget("block_sound_label", leftPanelX, 180,
            "§eBlock Sound:", 0xFFFFFFFF, false, false);
        addWidget(blockSoundLabel);
        
        blockSoundDropdown = new SearchableDropdownWidget("block_sound_dropdown", leftPanelX, 195, leftPanelWidth, 20);
        // Both sound dropdowns share soundEventIds, so an index found in that list is valid for
        // either; save reads the chosen option text back, not the index.
        blockSoundDropdown.setOptions(soundEventIds);
        
        // Index 0 is the fallback when the stored sound id is not in soundEventIds.
        int blockSoundIndex = 0;
        if (currentBlocksAttacks != null && currentBlocksAttacks.comp_3590().isPresent()) {
            class_6880<class_3414> soundEvent = currentBlocksAttacks.comp_3590().get();
            // save() stores a direct holder, which has no key, so the id is read from the sound.
            String soundId = soundEvent.comp_349().comp_3319().toString();
            for (int i = 0; i < soundEventIds.size(); i++) {
                if (soundEventIds.get(i).equals(soundId)) {
                    blockSoundIndex = i;
                    break;
                }
            }
        } else {
            // Default: shield block sound
            for (int i = 0; i < soundEventIds.size(); i++) {
                // Only reached when there is no component or it has no block sound; if this id is
                // missing from the list, the fallback index 0 stays.
                if (soundEventIds.get(i).equals("minecraft:item.shield.block")) {
                    blockSoundIndex = i;
                    break;
                }
            }
        }
        blockSoundDropdown.setSelectedIndex(blockSoundIndex);
        addWidget(blockSoundDropdown);
        
        // Disabled Sound
        LabelWidget disabledSoundLabel = new LabelWidget("disabled_sound_label", leftPanelX, 225,
            "§eDisabled Sound:", 0xFFFFFFFF, false, false);
        addWidget(disabledSoundLabel);
        
        disabledSoundDropdown = new SearchableDropdownWidget("disabled_sound_dropdown", leftPanelX, 240, leftPanelWidth, 20);
        disabledSoundDropdown.setOptions(soundEventIds);
        
        // The stored disabled sound is found as the block sound is; index 0 is "(none)".
        int disabledSoundIndex = 0;
        if (currentBlocksAttacks != null && currentBlocksAttacks.comp_3591().isPresent()) {
            String soundId = currentBlocksAttacks.comp_3591().get().comp_349().comp_3319().toString();
            // indexOf gives -1 for an id not in the list, which Math.max turns into 0.
            disabledSoundIndex = Math.max(0, soundEventIds.indexOf(soundId));
        }
        disabledSoundDropdown.setSelectedIndex(disabledSoundIndex);
        addWidget(disabledSoundDropdown);
        
        // Bypassed By (damage type tag)
        LabelWidget bypassedLabel = new LabelWidget("bypassed_label", leftPanelX, 270,
            "§eBypassed By (Damage Type Tag):", 0xFFFFFFFF, false, false);
        addWidget(bypassedLabel);
        
        bypassedByDropdown = new SearchableDropdownWidget("bypassed_dropdown", leftPanelX, 285, leftPanelWidth, 20);
        bypassedByDropdown.setOptions(damageTypeTags);
        
        int bypassedByIndex = 0;
        if (currentBlocksAttacks != null && currentBlocksAttacks.comp_3637().isPresent()) {
            class_6862<class_8110> bypassed = currentBlocksAttacks.comp_3637().get();
            String tagId = bypassed.comp_327().toString();
            for (int i = 0; i < damageTypeTags.size(); i++) {
                String tag = damageTypeTags.get(i);
                String tagIdNoHash = tag.startsWith("#") ? tag.substring(1) : tag;
                // Both forms are compared, so a tag minecraft:bypasses_shield matches a list entry
                // of either minecraft:bypasses_shield or #minecraft:bypasses_shield; with no
                // match, or no bypass tag, index 0 stays selected.
                if (tagIdNoHash.equals(tagId) || ("#" + tagId).equals(tag)) {
                    bypassedByIndex = i;
                    break;
                }
            }
        }
        bypassedByDropdown.setSelectedIndex(bypassedByIndex);
        addWidget(bypassedByDropdown);
        
        LabelWidget bypassedInfo = new LabelWidget("bypassed_info", leftPanelX, 310,
            "§7Select damage type tag that bypasses this block", 0xFF808080, false, false);
        addWidget(bypassedInfo);
        
        // Right panel: Damage Reductions
        LabelWidget reductionsLabel = new LabelWidget("reductions_label", leftPanelX + leftPanelWidth + 40, 50,
            "§eDamage Reductions:", 0xFFFFFFFF, false, false);
        addWidget(reductionsLabel);
        
        damageReductionsList = new ScrollMenuWidget("reductions_list", leftPanelX + leftPanelWidth + 40, 70, 300, 150,
            0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        damageReductionsList.setItemHeight(20);
        addWidget(damageReductionsList);
        
        ButtonWidget addReductionBtn = new ButtonWidget("add_reduction", leftPanelX + leftPanelWidth + 40, 230, 100, 20,
            "Add Entry", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addReductionBtn.setOnPress(this::addDamageReduction);
        addWidget(addReductionBtn);
        
        ButtonWidget editReductionBtn = new ButtonWidget("edit_reduction", leftPanelX + leftPanelWidth + 150, 230, 100, 20,
            "Edit", 0xFF6E6E2A, 0xFF8F8F39, 0xFFFFFFFF);
        editReductionBtn.setOnPress(this::editDamageReduction);
        addWidget(editReductionBtn);
        
        ButtonWidget removeReductionBtn = new ButtonWidget("remove_reduction", leftPanelX + leftPanelWidth + 260, 230, 80, 20,
            "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeReductionBtn.setOnPress(this::removeDamageReduction);
        addWidget(removeReductionBtn);
        
        // Damage Reduction info
        LabelWidget reductionsInfo = new LabelWidget("reductions_info", leftPanelX + leftPanelWidth + 40, 260,
            "§7Each entry defines how much damage to block", 0xFF808080, false, false);
        addWidget(reductionsInfo);
        
        LabelWidget reductionsInfo2 = new LabelWidget("reductions_info2", leftPanelX + leftPanelWidth + 40, 270,
            "§7Leave empty to block all damage", 0xFF808080, false, false);
        addWidget(reductionsInfo2);
        
        // Bottom buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20,
            "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // save closes the screen itself, after onSave and the chat message, and only on success,
        // so a bad number keeps the screen open with what was typed.
        saveBtn.setOnPress(this::save);
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20,
            "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
        
        // Load existing damage reductions
        refreshDamageReductionsList();
    }
    
    /**
     * Opens the child editor on a fresh entry with default values; the entry only joins
     * damageReductions when the callback runs, so if it never runs nothing is added. The list
     * widget still exists on return because method_25426 skips rebuilding.
     */
    private void addDamageReduction() {
        DamageReductionEntry newEntry = new DamageReductionEntry();
        if (field_22787 != null) {
            field_22787.method_1507(new DamageReductionEditorGui(this, newEntry, entry -> {
                damageReductions.add(entry);
                refreshDamageReductionsList();
            }));
        }
    }
    
    /**
     * The selected index is captured when Edit is pressed, and the callback replaces the entry at
     * that same position with whatever object the child returns. With no valid selection only a
     * chat hint is shown, and only when a player exists.
     */
    private void editDamageReduction() {
        int selected = damageReductionsList.getSelectedIndex();
        if (selected >= 0 && selected < damageReductions.size()) {
            DamageReductionEntry entry = damageReductions.get(selected);
            if (field_22787 != null) {
                field_22787.method_1507(new DamageReductionEditorGui(this, entry, updated -> {
                    damageReductions.set(selected, updated);
                    refreshDamageReductionsList();
                }));
            }
        } else if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(
                class_2561.method_43470("§eSelect a damage reduction entry to edit"), false);
        }
    }
    
    /**
     * An invalid selection is ignored without any message, unlike Edit.
     */
    private void removeDamageReduction() {
        int selected = damageReductionsList.getSelectedIndex();
        if (selected >= 0 && selected < damageReductions.size()) {
            damageReductions.remove(selected);
            refreshDamageReductionsList();
        }
    }
    
    private void refreshDamageReductionsList() {
        damageReductionsList.clearItems();
        for (DamageReductionEntry entry : damageReductions) {
            // An entry with default values reads Angle: 90°, Base: 0.0, Factor: 1.0; the type
            // filter is not shown in the row.
            String display = String.format("Angle: %.0f°, Base: %.1f, Factor: %.1f",
                entry.horizontalBlockingAngle, entry.base, entry.factor);
            damageReductionsList.addItem(display);
        }
    }
    
    /**
     * Converts widget state into a class_10707: numbers are parsed and clamped, each dropdown
     * choice other than (none) becomes a holder or tag, entries become reduction records, and the
     * result goes to onSave before the chat message and the close.
     */
    private void save() {
        try {
            // A bad number in either box throws, so the whole save is abandoned. Nothing reaches
            // onSave, only the error message is shown, and the screen stays open.
            float blockDelay = Float.parseFloat(blockDelayInput.getValue());
            float disableCooldownScale = Float.parseFloat(disableCooldownScaleInput.getValue());
            
            // Validate ranges
            if (blockDelay < 0) blockDelay = 0;
            // A negative delay becomes 0, but a negative scale becomes 1.0 rather than 0; e.g. -2
            // in the scale box saves as 1.0.
            if (disableCooldownScale < 0) disableCooldownScale = 1.0f;
            
            // Build block sound
            Optional<class_6880<class_3414>> blockSound = Optional.empty();
            String selectedBlockSound = blockSoundDropdown.getSelectedOption();
            // (none) means no sound. Any exception while building the id or sound event is
            // swallowed, leaving the sound empty instead of failing the save.
            if (!selectedBlockSound.equals("(none)")) {
                try {
                    class_2960 soundId = class_2960.method_60654(selectedBlockSound);
                    class_3414 soundEvent = class_3414.method_47908(soundId);
                    blockSound = Optional.of(class_6880.method_40223(soundEvent));
                } catch (Exception e) {
                    // Invalid sound ID
                }
            }
            
            // Build disabled sound
            Optional<class_6880<class_3414>> disabledSound = Optional.empty();
            String selectedDisabledSound = disabledSoundDropdown.getSelectedOption();
            // Same handling as the block sound: a failure leaves this empty without any message.
            if (!selectedDisabledSound.equals("(none)")) {
                try {
                    class_2960 soundId = class_2960.method_60654(selectedDisabledSound);
                    class_3414 soundEvent = class_3414.method_47908(soundId);
                    disabledSound = Optional.of(class_6880.method_40223(soundEvent));
                } catch (Exception e) {
                    // Invalid sound ID
                }
            }
            
            // Build bypassed by tag
            Optional<class_6862<class_8110>> bypassedBy = Optional.empty();
            String selectedBypassedBy = bypassedByDropdown.getSelectedOption();
            // Choosing (none) clears the tag when editing an existing component, but for a new one
            // it falls back to bypasses_shield below; a leading # is stripped before parsing, and
            // a parse failure leaves the tag empty.
            if (!selectedBypassedBy.equals("(none)")) {
                try {
                    String tagId = selectedBypassedBy.startsWith("#") ? selectedBypassedBy.substring(1) : selectedBypassedBy;
                    class_2960 location = class_2960.method_60654(tagId);
                    bypassedBy = Optional.of(class_6862.method_40092(
                        class_7924.field_42534, location));
                } catch (Exception e) {
                    // Invalid tag
                }
            } else if (currentBlocksAttacks == null) {
                // Default: bypasses_shield
                bypassedBy = Optional.of(class_6862.method_40092(
                    class_7924.field_42534,
                    class_2960.method_60656("bypasses_shield")));
            }
            
            // Build damage reductions
            List<class_10707.class_10708> reductionsList;
            // An empty list is replaced by one 90-degree entry with no type filter, base 0 and
            // factor 1, so the saved component never has an empty reduction list; these are the
            // same values a new DamageReductionEntry starts with.
            if (damageReductions.isEmpty()) {
                // Create default reduction that blocks all
                reductionsList = List.of(new class_10707.class_10708(
                    90.0f,
                    Optional.empty(),
                    0.0f,
                    1.0f
                ));
            } else {
                List<class_10707.class_10708> tempList = new ArrayList<>();
                for (DamageReductionEntry entry : damageReductions) {
                    // The filter stays empty unless the entry has a holder set or tag text that
                    // resolves; the text lookup also needs a loaded world, because the tag is
                    // looked up through that world's registry access.
                    Optional<class_6885<class_8110>> typeFilter = Optional.empty();
                    
                    if (entry.damageTypeHolderSet != null) {
                        // We already have the HolderSet
                        typeFilter = Optional.of(entry.damageTypeHolderSet);
                    } else if (entry.damageType != null && !entry.damageType.isEmpty() && field_22787 != null && field_22787.field_1687 != null) {
                        // Try to look up the tag from the string
                        try {
                            String tagId = entry.damageType.startsWith("#") ? entry.damageType.substring(1) : entry.damageType;
                            class_2960 location = class_2960.method_60654(tagId);
                            class_6862<class_8110> tag = 
                                class_6862.method_40092(
                                    class_7924.field_42534, 
                                    location);
                            
                            // Try to get the tag HolderSet from the registry
                            Optional<class_2378<class_8110>> registryOpt = 
                                field_22787.field_1687.method_30349().method_46759(class_7924.field_42534);
                            
                            if (registryOpt.isPresent()) {
                                class_2378<class_8110> registry = registryOpt.get();
                                Optional<class_6885.class_6888<class_8110>> namedOpt = 
                                    registry.method_46733(tag);
                                
                                // A tag the registry has no entry for leaves the filter empty, so
                                // the entry is still saved rather than failing.
                                if (namedOpt.isPresent()) {
                                    typeFilter = Optional.of(namedOpt.get());
                                }
                            }
                        } catch (Exception e) {
                            // Invalid tag, leave as empty
                        }
                    }
                    
                    tempList.add(new class_10707.class_10708(
                        entry.horizontalBlockingAngle,
                        typeFilter,
                        entry.base,
                        entry.factor
                    ));
                }
                reductionsList = tempList;
            }
            
            // The arguments follow the constructor order: delay, scale, reductions, the item damage
            // (kept from the current component, class_10707.class_10709.field_56308 for a new one),
            // bypass tag, block sound, disabled sound.
            class_10707 blocksAttacks = new class_10707(
                blockDelay,
                disableCooldownScale,
                reductionsList,
                currentBlocksAttacks != null ? currentBlocksAttacks.comp_3589() : class_10707.class_10709.field_56308,
                bypassedBy,
                blockSound,
                disabledSound
            );
            
            if (onSave != null) {
                onSave.accept(blocksAttacks);
            }
            
            // Show success message
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(
                    class_2561.method_43470("§aBlocks attacks properties saved!"), false);
            }
            method_25419();
            
        } catch (NumberFormatException e) {
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(
                    class_2561.method_43470("§cInvalid number format!"), false);
            }
        }
    }
    
    /**
     * Entry class for damage reductions.
     */
    @Environment(EnvType.CLIENT)
    public static class DamageReductionEntry {
        /**
         * The defaults of 90 degrees, base 0 and factor 1 match the reduction save builds when the
         * list is empty. save prefers damageTypeHolderSet and looks up the damageType text as a
         * tag only when no holder set is present.
         */
        public float horizontalBlockingAngle = 90.0f;
        public String damageType = ""; // Empty = applies to all damage types
        public class_6885<class_8110> damageTypeHolderSet = null; // Actual HolderSet (preferred)
        public float base = 0.0f;
        public float factor = 1.0f;
        public float itemDamageThreshold = 0.0f;
        public float itemDamageBase = 0.0f;
        public float itemDamageFactor = 1.0f;
    }
}
