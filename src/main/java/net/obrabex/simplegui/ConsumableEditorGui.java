package net.obrabex.simplegui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.simplegui.util.RegistryHelper;
import net.obrabex.simplegui.widget.ButtonWidget;
import net.obrabex.simplegui.widget.DropdownWidget;
import net.obrabex.simplegui.widget.LabelWidget;
import net.obrabex.simplegui.widget.ScrollMenuWidget;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import net.obrabex.simplegui.widget.TextBoxWidget;
import net.minecraft.class_10124;
import net.minecraft.class_10134;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_6880;

/**
 * Consumable Editor GUI
 * Configure what happens when an item is consumed (eaten, drunk, etc.)
 */
@Environment(EnvType.CLIENT)
public class ConsumableEditorGui extends SimpleGuiScreen {
    /**
     * Receives the built consumable when Apply is pressed. May be null, in which case Apply only
     * closes the screen.
     */
    private final Consumer<class_10124> onSave;

    private TextBoxWidget consumeSecondsInput;
    private DropdownWidget animationDropdown;
    private SearchableDropdownWidget soundDropdown;
    private ButtonWidget hasConsumeParticles;
    private ScrollMenuWidget effectsList;

    /**
     * Holds this screen's own list. The initial effects are added into it, so adding or removing
     * here leaves the initial object's list unchanged.
     */
    private final List<class_10134> consumeEffects = new ArrayList<>();
    private final List<String> soundEventIds;
    /**
     * Starts as true when no initial value is given. It is read when the toggle button is built,
     * so it must be set before init runs.
     */
    private boolean particles = true;
    /**
     * What the consume time, animation and sound widgets start at: the initial consumable's
     * values, or these defaults when no initial value is given.
     */
    private float consumeSeconds = 1.6f;
    private class_1839 animation = class_1839.field_8950;
    private String soundId = "minecraft:entity.generic.eat";

    public ConsumableEditorGui(class_437 parent, class_10124 initial, Consumer<class_10124> onSave) {
        super("Consumable Editor", parent);
        this.onSave = onSave;
        // Fetched once per screen instance. The sound dropdown options are set from this list.
        this.soundEventIds = RegistryHelper.getAllSoundEventIds();

        if (initial != null) {
            this.consumeSeconds = initial.comp_3085();
            this.animation = initial.comp_3086();
            // The id is read from the sound itself, as a direct holder has no key.
            this.soundId = initial.comp_3087().comp_349().comp_3319().toString();
            this.particles = initial.comp_3088();
            this.consumeEffects.addAll(initial.comp_3089());
        }
    }

    /**
     * Widgets are built once, from the fields. On a later run they are kept as they are.
     */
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
        // Centres a 350-wide panel. For example, a width of 854 gives centerX 427 and panelX 252.
        int panelX = centerX - panelWidth / 2;

        // Title
        LabelWidget title = new LabelWidget("title", centerX, 10,
            "§6§lConsumable Properties", 0xFFFFFFFF, true, true);
        addWidget(title);

        // Consume Time
        LabelWidget consumeLabel = new LabelWidget("consume_label", panelX, 35,
            "§eConsume Time (seconds):", 0xFFFFFFFF, false, false);
        addWidget(consumeLabel);

        consumeSecondsInput = new TextBoxWidget("consume_seconds", panelX, 50, panelWidth, 20,
            0xFF202020, 0xFF808080, 0xFFFFFFFF, 0xFF606060);
        consumeSecondsInput.setValue(String.valueOf(consumeSeconds));
        // Allows six characters, such as "12.345".
        consumeSecondsInput.setMaxLength(6);
        consumeSecondsInput.setHint("Default: 1.6");
        addWidget(consumeSecondsInput);

        // Animation Type
        LabelWidget animLabel = new LabelWidget("anim_label", panelX, 80,
            "§eConsume Animation:", 0xFFFFFFFF, false, false);
        addWidget(animLabel);

        animationDropdown = new DropdownWidget("animation_dropdown", panelX, 95, panelWidth, 20);
        animationDropdown.addOption("eat");
        animationDropdown.addOption("drink");
        animationDropdown.addOption("block");
        animationDropdown.addOption("bow");
        animationDropdown.addOption("spear");
        animationDropdown.addOption("crossbow");
        animationDropdown.addOption("spyglass");
        animationDropdown.addOption("toot_horn");
        animationDropdown.addOption("brush");
        // The options are the animations' own ids, so the current one is found by its id. One not
        // offered leaves "eat" selected.
        animationDropdown.setSelectedIndex(animationDropdown.getOptions().indexOf(animation.method_15434()));
        addWidget(animationDropdown);

        // Sound Selection
        LabelWidget soundLabel = new LabelWidget("sound_label", panelX, 125,
            "§eConsume Sound:", 0xFFFFFFFF, false, false);
        addWidget(soundLabel);

        soundDropdown = new SearchableDropdownWidget("sound_dropdown", panelX, 140, panelWidth, 20);
        soundDropdown.setOptions(soundEventIds);
        // Selects the sound (the generic eat sound for a new consumable) if it is in the list. If it
        // is absent, the dropdown keeps its own default selection.
        for (int i = 0; i < soundEventIds.size(); i++) {
            if (soundEventIds.get(i).equals(soundId)) {
                soundDropdown.setSelectedIndex(i);
                break;
            }
        }
        addWidget(soundDropdown);

        // Has Consume Particles
        LabelWidget particlesLabel = new LabelWidget("particles_label", panelX, 170,
            "§eShow Consume Particles:", 0xFFFFFFFF, false, false);
        addWidget(particlesLabel);

        hasConsumeParticles = new ButtonWidget("particles_toggle", panelX, 185, 120, 20,
            particles ? "§aYes" : "§cNo",
            particles ? 0xFF2A6E2A : 0xFF6E2A2A,
            particles ? 0xFF398F39 : 0xFF8F3939,
            0xFFFFFFFF);
        hasConsumeParticles.setOnPress(() -> {
            particles = !particles;
            hasConsumeParticles.setText(particles ? "§aYes" : "§cNo");
        });
        addWidget(hasConsumeParticles);

        // Consume Effects List
        LabelWidget effectsLabel = new LabelWidget("effects_label", panelX, 215,
            "§eConsume Effects:", 0xFFFFFFFF, false, false);
        addWidget(effectsLabel);

        effectsList = new ScrollMenuWidget("effects_list", panelX, 230, panelWidth, 80,
            0xFF1A1A1A, 0xFF2A2A2A, 0xFF3F3F3F, 0xFFFFFFFF, 0xFF606060);
        effectsList.setItemHeight(20);
        // This must come after effectsList is assigned, because updateEffectsList uses it.
        updateEffectsList();
        addWidget(effectsList);

        // Add Effect Button
        ButtonWidget addEffectBtn = new ButtonWidget("add_effect", panelX, 320, 110, 20,
            "Add Effect", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        addEffectBtn.setOnPress(() -> {
            if (field_22787 != null) {
                // The new screen gets this screen as its parent, and its callback appends the
                // effect. If field_22787 is null, the button does nothing.
                field_22787.method_1507(new ConsumeEffectEditorGui(this, null, effect -> {
                    consumeEffects.add(effect);
                    updateEffectsList();
                }));
            }
        });
        addWidget(addEffectBtn);

        // Remove Effect Button
        ButtonWidget removeEffectBtn = new ButtonWidget("remove_effect", panelX + 120, 320, 110, 20,
            "Remove", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        removeEffectBtn.setOnPress(() -> {
            int selected = effectsList.getSelectedIndex();
            // Ignores presses with no selection (a negative index) or an index beyond the current
            // list.
            if (selected >= 0 && selected < consumeEffects.size()) {
                consumeEffects.remove(selected);
                updateEffectsList();
            }
        });
        addWidget(removeEffectBtn);

        // Clear All Effects Button
        ButtonWidget clearEffectsBtn = new ButtonWidget("clear_effects", panelX + 240, 320, 110, 20,
            "Clear All", 0xFF6E2A2A, 0xFF8F3939, 0xFFFFFFFF);
        clearEffectsBtn.setOnPress(() -> {
            consumeEffects.clear();
            updateEffectsList();
        });
        addWidget(clearEffectsBtn);

        // Save button
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, field_22790 - 35, 100, 20,
            "Apply", 0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        saveBtn.setOnPress(() -> {
            // Builds and delivers the consumable before the screen closes.
            saveConsumable();
            method_25419();
        });
        addWidget(saveBtn);

        // Cancel button
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, field_22790 - 35, 100, 20,
            "Cancel", 0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }

    private void updateEffectsList() {
        effectsList.clearItems();
        for (class_10134 effect : consumeEffects) {
            // Adds one row per effect, in list order, so a row index equals the matching index in
            // consumeEffects. Remove relies on this.
            String type = effect.getClass().getSimpleName();
            effectsList.addItem(type);
        }
    }

    private void saveConsumable() {
        // Get consume time
        float consumeSeconds = 1.6f;
        try {
            consumeSeconds = Float.parseFloat(consumeSecondsInput.getValue());
        } catch (NumberFormatException e) {
            // Use default
        }

        // Get animation
        String animStr = animationDropdown.getSelectedOption();
        // The strings must match the dropdown options exactly. Any other string maps to
        // field_8950, the same value as "eat".
        class_1839 animationType = switch (animStr) {
            case "eat" -> class_1839.field_8950;
            case "drink" -> class_1839.field_8946;
            case "block" -> class_1839.field_8949;
            case "bow" -> class_1839.field_8953;
            case "spear" -> class_1839.field_8951;
            case "crossbow" -> class_1839.field_8947;
            case "spyglass" -> class_1839.field_27079;
            case "toot_horn" -> class_1839.field_39058;
            case "brush" -> class_1839.field_42717;
            default -> class_1839.field_8950;
        };

        // Get sound
        String soundStr = soundDropdown.getSelectedOption();
        // soundStr is a full namespaced id taken from soundEventIds, such as
        // "minecraft:entity.generic.eat".
        class_3414 soundEvent = class_3414.method_47908(class_2960.method_60654(soundStr));
        class_6880<class_3414> sound = class_6880.method_40223(soundEvent);

        // Create consumable
        class_10124 consumable = new class_10124(
            consumeSeconds,
            animationType,
            sound,
            particles,
            consumeEffects
        );

        if (onSave != null) {
            onSave.accept(consumable);
        }
    }
}
