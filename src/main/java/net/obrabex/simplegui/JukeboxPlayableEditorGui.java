/*
 * Builds a client screen where the user picks one song from a fixed list of disc sound ids and
 * hands a class_9792 built from that pick to a callback. The constructor turns each id into a
 * class_3414 kept in allSongs. method_25426 turns that list into dropdown options with item icons
 * and preselects the option whose built value equals the initial one. Apply runs
 * saveJukeboxPlayable, which maps the selected dropdown index back into allSongs, looks up the
 * matching entry in the class_7924.field_52176 registry and passes the result to onSave. The
 * tooltip toggle changes only its own flag and label.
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
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9791;
import net.minecraft.class_9792;
import net.minecraft.class_9793;

/**
 * Jukebox Playable editor screen
 */
@Environment(EnvType.CLIENT)
public class JukeboxPlayableEditorGui extends SimpleGuiScreen {
    
    /**
     * Receives the built value on Apply; if this is null, Apply still closes the screen but
     * delivers nothing.
     */
    private final Consumer<class_9792> onSave;
    
    private DropdownWidget songDropdown;
    private ButtonWidget showTooltipToggle;
    
    /**
     * Filled once by the constructor and never refilled, so re-running method_25426 reuses it; its
     * order is the dropdown order, so dropdown index i always means allSongs.get(i).
     */
    private final List<class_3414> allSongs = new ArrayList<>();
    /**
     * Starts true for every new screen rather than being read from initial; only the toggle button
     * reads or writes it.
     */
    private boolean showInTooltip = true;
    /**
     * Only used to preselect a dropdown option; when it is null, no option is preselected.
     */
    private final class_9792 initial;
    
    public JukeboxPlayableEditorGui(class_437 parent, class_9792 initial, Consumer<class_9792> onSave) {
        super("Jukebox Playable Editor", parent);
        this.onSave = onSave;
        this.initial = initial;
        
        loadSongs();
    }
    
    /**
     * Resolves the ids in array order, first with method_60656 and then method_47908. An id whose
     * conversion throws is dropped, so allSongs can be shorter than the array and later songs move
     * up one index. Calling it a second time would add every song again.
     */
    private void loadSongs() {
        // Load all music disc sounds
        String[] discSounds = {
            "music_disc.13", "music_disc.cat", "music_disc.blocks", "music_disc.chirp",
            "music_disc.far", "music_disc.mall", "music_disc.mellohi", "music_disc.stal",
            "music_disc.strad", "music_disc.ward", "music_disc.11", "music_disc.wait",
            "music_disc.pigstep", "music_disc.otherside", "music_disc.5",
            "music_disc.relic", "music_disc.precipice", "music_disc.creator", "music_disc.creator_music_box"
        };
        
        for (String sound : discSounds) {
            try {
                class_3414 event = class_3414.method_47908(class_2960.method_60656(sound));
                allSongs.add(event);
            } catch (Exception e) {
                // Skip if not found
            }
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // The 350-wide panel is centred, so a screen 854 wide gives centerX 427 and panelX 427 -
        // 175 = 252.
        int centerX = this.field_22789 / 2;
        int panelWidth = 350;
        int panelX = centerX - panelWidth / 2;
        
        LabelWidget title = new LabelWidget("title", centerX, 10, "§6§lJukebox Playable", 0xFFFFFFFF, true, true);
        addWidget(title);
        
        // Song dropdown
        LabelWidget songLabel = new LabelWidget("song_label", panelX, 35, "§eMusic Disc Song:", 0xFFFFFFFF, false, false);
        addWidget(songLabel);
        
        songDropdown = new DropdownWidget("song_dropdown", panelX, 50, panelWidth, 20);
        // The placeholder's index 0 lies outside the empty allSongs, so the bounds check in
        // saveJukeboxPlayable rejects it and nothing is saved.
        if (allSongs.isEmpty()) {
            songDropdown.addOption("No songs available");
        } else {
            int i = 0;
            for (class_3414 song : allSongs) {
                // The label drops the prefix and turns underscores into spaces, so
                // "music_disc.creator_music_box" is shown as "creator music box".
                String name = song.comp_3319().method_12832().replace("music_disc.", "").replace("_", " ");
                songDropdown.addOption(name);
                
                // Add overlay item for each song
                class_1792 discItem = getMusicDiscItem(song.comp_3319().method_12832());
                if (discItem != null) {
                    songDropdown.setItemOverlay(i, new class_1799(discItem));
                }
                // The for-each loop has no index of its own, so i must advance once per song,
                // including songs with no icon, to keep icons and options lined up.
                i++;
            }
        }
        // The current song is selected when it is one of the options, matched whole as Save builds
        // it: from the song's registry entry, or from its key alone.
        if (initial != null && !allSongs.isEmpty()) {
            // The registry is reached through the client's current world exactly as in
            // saveJukeboxPlayable, so both methods build the same keys and entries.
            class_2378<class_9793> songs = class_310.method_1551().field_1687.method_30349().method_30530(class_7924.field_52176);
            for (int s = 0; s < allSongs.size(); s++) {
                // The key comes from the sound path with its prefix removed, so "music_disc.cat"
                // becomes the id path "cat".
                class_5321<class_9793> key = class_5321.method_29179(class_7924.field_52176,
                    class_2960.method_60656(allSongs.get(s).comp_3319().method_12832().replace("music_disc.", "")));
                Optional<class_6880.class_6883<class_9793>> entry = songs.method_46746(key);
                if (initial.equals(new class_9792(new class_9791<>(key)))
                        || entry.isPresent() && initial.equals(new class_9792(new class_9791<>(entry.get())))) {
                    // The loop does not break after a match, so if several songs match, the last
                    // one stays selected.
                    songDropdown.setSelectedIndex(s);
                }
            }
        }
        addWidget(songDropdown);
        
        // Show in tooltip toggle
        LabelWidget tooltipLabel = new LabelWidget("tooltip_label", panelX, 85, "§eShow in Tooltip:", 0xFFFFFFFF, false, false);
        addWidget(tooltipLabel);
        
        // Text and colours are chosen from showInTooltip when the button is built; the press
        // handler below changes only the text.
        showTooltipToggle = new ButtonWidget("tooltip_toggle", panelX, 100, 120, 20,
            showInTooltip ? "§aYes" : "§cNo",
            showInTooltip ? 0xFF2A6E2A : 0xFF6E2A2A,
            showInTooltip ? 0xFF398F39 : 0xFF8F3939, 0xFFFFFFFF);
        showTooltipToggle.setOnPress(() -> {
            showInTooltip = !showInTooltip;
            showTooltipToggle.setText(showInTooltip ? "§aYes" : "§cNo");
        });
        addWidget(showTooltipToggle);
        
        // Info
        LabelWidget infoLabel = new LabelWidget("info_label", panelX, 140, "§7Popular discs: cat, blocks, chirp, pigstep", 0xFFAAAAAA, false, false);
        addWidget(infoLabel);
        
        LabelWidget info2Label = new LabelWidget("info2_label", panelX, 155, "§71.21+ discs: creator, precipice, relic", 0xFFAAAAAA, false, false);
        addWidget(info2Label);
        
        // Set and Cancel buttons
        ButtonWidget saveBtn = new ButtonWidget("save", centerX - 105, this.field_22790 - 35, 100, 20, "Apply",
            0xFF2A6E2A, 0xFF398F39, 0xFFFFFFFF);
        // The screen closes after the save attempt whether or not onSave was called, so an index
        // that is out of range or a lookup that fails closes the screen with no result.
        saveBtn.setOnPress(() -> {
            saveJukeboxPlayable();
            this.method_25419();
        });
        addWidget(saveBtn);
        
        ButtonWidget cancelBtn = new ButtonWidget("cancel", centerX + 5, this.field_22790 - 35, 100, 20, "Cancel",
            0xFF6B6B6B, 0xFF8A8A8A, 0xFFFFFFFF);
        // Cancel closes the screen without calling onSave.
        cancelBtn.setOnPress(this::method_25419);
        addWidget(cancelBtn);
    }
    
    /**
     * Maps each sound path listed in loadSongs to its class_1802 item constant for the dropdown
     * icon; any other path falls back to field_8565, so the result is never null.
     */
    private class_1792 getMusicDiscItem(String soundPath) {
        return switch (soundPath) {
            case "music_disc.13" -> class_1802.field_8144;
            case "music_disc.cat" -> class_1802.field_8075;
            case "music_disc.blocks" -> class_1802.field_8425;
            case "music_disc.chirp" -> class_1802.field_8623;
            case "music_disc.far" -> class_1802.field_8502;
            case "music_disc.mall" -> class_1802.field_8534;
            case "music_disc.mellohi" -> class_1802.field_8344;
            case "music_disc.stal" -> class_1802.field_8834;
            case "music_disc.strad" -> class_1802.field_8065;
            case "music_disc.ward" -> class_1802.field_8355;
            case "music_disc.11" -> class_1802.field_8731;
            case "music_disc.wait" -> class_1802.field_8806;
            case "music_disc.pigstep" -> class_1802.field_23984;
            case "music_disc.otherside" -> class_1802.field_35358;
            case "music_disc.5" -> class_1802.field_38973;
            case "music_disc.relic" -> class_1802.field_44705;
            case "music_disc.precipice" -> class_1802.field_51630;
            case "music_disc.creator" -> class_1802.field_51628;
            case "music_disc.creator_music_box" -> class_1802.field_51629;
            default -> class_1802.field_8565;
        };
    }
    
    /**
     * Returns without a callback when the index is -1 or past the end of allSongs. Otherwise it
     * builds the key the same way the preselection loop does ("music_disc.13" becomes "13") and
     * looks it up. If the registry has no such entry, nothing is delivered. The delivered value
     * wraps the registry entry, which matches the second form tested during preselection.
     */
    private void saveJukeboxPlayable() {
        int songIdx = songDropdown.getSelectedIndex();
        if (songIdx < 0 || songIdx >= allSongs.size()) return;
        
        try {
            // Look up the selected song in the jukebox_song registry
            class_3414 selectedSound = allSongs.get(songIdx);
            String selectedSoundId = selectedSound.comp_3319().method_12832(); // e.g., "music_disc.13"
            
            // Registry keys use simpler names like "13", "cat", etc (without music_disc. prefix)
            String songKey = selectedSoundId.replace("music_disc.", "");
            class_5321<class_9793> jukeboxSongKey = class_5321.method_29179(
                class_7924.field_52176,
                class_2960.method_60656(songKey)
            );
            
            // Get the registry entry
            class_5455 registryAccess = class_310.method_1551().field_1687.method_30349();
            class_2378<class_9793> jukeboxSongRegistry = registryAccess.method_30530(class_7924.field_52176);
            
            Optional<class_6880.class_6883<class_9793>> songOpt = jukeboxSongRegistry.method_46746(jukeboxSongKey);
            
            if (songOpt.isPresent()) {
                // This is the same entry form the preselection loop compares against, so reopening
                // the screen with this value selects this song again.
                class_6880<class_9793> songEntry = songOpt.get();
                class_9792 playable = new class_9792(
                    new class_9791<>(songEntry)
                );
                
                if (onSave != null) {
                    onSave.accept(playable);
                }
            }
        } catch (Exception e) {
            // If the song can't be resolved, just log and don't apply
            e.printStackTrace();
        }
    }
}
