/*
 * Plays scripted sessions through Session that open the Item Editor's Special category and drive
 * its sub-editors with clicks at fixed screen coordinates, typed text and key presses, then checks
 * the printed output. Most checks read the last "[held]" line, printed by each held command, and
 * the last "[packet]" line, sent when the Item Editor applies, so the step under test must come
 * before the command whose output is read. The tests play applied edits first and cancelled or
 * untouched reopenings after them, so a later check shows whether a cancel or a reopen changed the
 * stored component.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.obrabex.simplegui.ArmorTrimEditorGui;
import net.obrabex.simplegui.widget.ArmorStandPreviewWidget;

/** The Item Editor's "Special" category and the editors it opens. */
class SpecialEditorsTest {

    /** Gives the item, opens the Item Editor and its Special category, then plays the rest. */
    private static String special(String item, String... rest) {
        // The tick after J lets the key press take effect before anything is clicked; the click at
        // 14,206 then opens the Special category that every helper-built session starts from.
        List<String> lines = new ArrayList<>(List.of("give " + item, "key J", "tick", "click 14 206"));
        lines.addAll(Arrays.asList(rest));
        return Session.run(lines.toArray(new String[0]));
    }

    /**
     * The sub-editors and the Item Editor share these two positions, so one constant serves both:
     * in dyedColourIsSavedAndApplied the first APPLY closes the colour editor and the second sends
     * the item.
     */
    private static final String APPLY = "click 372 455";
    private static final String CANCEL = "click 476 455";

    @Test
    void equippableGliderTrimMaterialAndBannerPatternsAreApplied() {
        String out = special("minecraft:diamond_chestplate",
            "click 169 61", "click 169 102",                 // equippable: head
            "click 161 131",                                 // glider on
            "click 160 236", "click 169 317",                // provides trim material: diamond
            "click 160 271", "type #minecraft:pattern_item/flower",
            APPLY, "held");
        // Session.last picks the packet of the final Apply; each check looks for one component's
        // printed value, so a change in how a value prints breaks these strings even if the item
        // is right.
        String packet = Session.last(out, "[packet]");
        assertTrue(packet.contains("minecraft:equippable=class_10192[comp_3174=head]"), out);
        assertTrue(packet.contains("minecraft:glider={}"), out);
        assertTrue(packet.contains("minecraft:provides_trim_material=class_10711[comp_3599=class_9791[ResourceKey[minecraft:trim_material / minecraft:diamond]]]"), out);
        assertTrue(packet.contains("minecraft:provides_banner_patterns=#minecraft:pattern_item/flower"), out);
        // The held line, printed after the Apply, shows the change also reached the client's held
        // stack, not only the packet.
        assertTrue(Session.last(out, "[held]").contains("minecraft:equippable=class_10192[comp_3174=head]"), out);
    }

    @Test
    void noneAndDisabledRemoveTheSpecialComponentsAndReopeningShowsThem() {
        // J reopens the editor only because the click at 505,455 left it first: while a screen is
        // open, J goes to the screen (see StartTest). The second pass sets none, turns the glider
        // back off and sets the trim material to none before applying again.
        String out = special("minecraft:diamond_chestplate",
            "click 169 61", "click 169 202", "click 161 131", "click 160 236", "click 169 297",
            "click 160 271", "type pattern_item/globe", APPLY,
            "click 505 455", "key J", "tick", "click 14 206", "screen",
            "click 169 61", "click 169 82", "click 161 131", "click 160 236", "click 169 257", APPLY);
        // Reopened, the editor shows what the first Apply stored (mainhand, copper, '#' added back).
        assertTrue(out.contains("[draw] text \"mainhand\" 169,61"), out);
        assertTrue(out.contains("[draw] text \"minecraft:copper\" 169,236"), out);
        // The bare 'pattern_item/globe' typed earlier also comes back with its namespace, so it is
        // stored as a full tag id.
        assertTrue(out.contains("[draw] text \"#minecraft:pattern_item/globe\" 149,271"), out);
        String packet = Session.last(out, "[packet]");
        // Only the second Apply's packet is checked; the banner patterns were not touched in the
        // second pass and are not part of this check.
        assertFalse(packet.contains("equippable") || packet.contains("glider") || packet.contains("provides_trim_material"), out);
    }

    @Test
    void repairableItemsAreSavedAndApplied() {
        // Each item is added by focusing the search box at 231,76, typing a name, confirming with
        // Enter and pressing the add button at 578,76; 360,451 then saves the list and prints the
        // chat count.
        String out = special("minecraft:diamond_chestplate",
            "click 181 96",
            "click 231 76", "type iron ingot", "screen", "key ENTER", "click 578 76",
            "click 231 76", "type gold ingot", "key ENTER", "click 578 76",
            "click 360 451", "held", APPLY);
        // The selector shows each item's icon beside its name.
        assertTrue(out.contains("[draw] item minecraft:iron_ingot 229,93"), out);
        assertTrue(out.contains("[chat] Repair items updated: 2 items"), out);
        // held runs before the final Apply, so this line shows the saved list already reached the
        // stack, in the order the items were added.
        assertTrue(Session.last(out, "[held]").contains("minecraft:repairable=class_9890[items=[minecraft:iron_ingot, minecraft:gold_ingot]]"), out);
        assertTrue(Session.last(out, "[packet]").contains("minecraft:repairable=class_9890[items=[minecraft:iron_ingot, minecraft:gold_ingot]]"), out);
    }

    @Test
    void itemListIgnoresDuplicatesRemovesByRightClickAndCancelKeepsTheItem() {
        // Iron is added twice and gold is removed by the right-click, so three distinct adds leave
        // two rows; the stick added after reopening is dropped by CANCEL.
        String out = special("minecraft:diamond_chestplate",
            "click 181 96",
            "click 231 76", "type iron ingot", "key ENTER", "click 578 76", "click 578 76",
            "click 231 76", "type gold ingot", "key ENTER", "click 578 76",
            "click 231 76", "type netherite ingot", "key ENTER", "click 578 76",
            "click 300 150 1",                               // right-click the second row: gold
            "screen", "click 360 451", "held",
            "click 181 96", "click 231 76", "type stick", "key ENTER", "click 578 76", CANCEL, "held",
            "click 181 96", "click 360 451", APPLY);
        // The header count is taken after the duplicate was ignored and gold removed.
        assertTrue(out.contains("[draw] text \"§eSelected Repair Items (2):\""), out);
        assertTrue(Session.last(out, "[held]").contains("minecraft:repairable=class_9890[items=[minecraft:iron_ingot, minecraft:netherite_ingot]]"), out);
        // Saving an empty list removes the component.
        assertFalse(Session.last(out, "[packet]").contains("repairable"), out);
        // With the eleventh row selected, a right-click on the first row removes that row.
        List<String> eleven = new ArrayList<>(List.of("click 181 96"));
        // Eleven distinct items give one row beyond the first ten.
        for (String item : new String[] {"iron ingot", "gold ingot", "netherite ingot", "diamond", "emerald", "stick",
                "apple", "bread", "arrow", "bone", "feather"}) {
            eleven.addAll(List.of("click 231 76", "type " + item, "key ENTER", "click 578 76"));
        }
        // Rows are 22 pixels apart (the first row is clicked at 128, the second at 150), so 368
        // falls in the eleventh row, 220 below the first. The right-click at 128 removes iron, the
        // row under the pointer, not the selected one, and gold moves up into the first row's
        // place.
        eleven.addAll(List.of("click 300 368", "click 300 128 1", "screen"));
        String rows = special("minecraft:diamond_chestplate", eleven.toArray(new String[0]));
        assertTrue(rows.contains("Selected Repair Items (10):") && rows.contains("[draw] text \"Gold Ingot\" 231,128"), rows);
    }

    @Test
    void dyedColourIsSavedAndApplied() {
        // The fields at 300,65, 300,110 and 300,155 take red, green and blue; Ctrl+A before typing
        // replaces the old value instead of adding to it.
        String out = special("minecraft:leather_chestplate",
            "click 181 166",
            "click 300 65", "key ctrl+A", "type 51",
            "click 300 110", "key ctrl+A", "type 102",
            "click 300 155", "key ctrl+A", "type 204",
            "screen", APPLY, "held", APPLY);
        // 51, 102 and 204 are 0x33, 0x66 and 0xCC, so the preview reads #3366CC and the stored int
        // is 51*65536 + 102*256 + 204 = 3368652.
        assertTrue(out.contains("[draw] text \"#3366CC\""), out);
        assertTrue(Session.last(out, "[held]").contains("minecraft:dyed_color=class_9282[comp_2384=3368652]"), out);
        assertTrue(Session.last(out, "[packet]").contains("minecraft:dyed_color=class_9282[comp_2384=3368652]"), out);
    }

    @Test
    void dyedColourClampsChannelsKeepsTheColourOnBadInputAndCancelChangesNothing() {
        String out = special("minecraft:leather_chestplate",
            "click 181 166", "click 292 256",                // preset red: 255, 0, 0
            "click 300 110", "key ctrl+A", "type 300", APPLY, "held",
            "click 181 166", "click 300 155", "key ctrl+A", "type 9", CANCEL, "held",
            "click 181 166", "click 300 65", "key ctrl+A", "type abc", APPLY, "held");
        // One held line per round, after the clamped Apply, the Cancel and the Apply with letters;
        // the expected 16776960 is 255*65536 + 255*256.
        String[] held = out.lines().filter(l -> l.startsWith("[held]")).toArray(String[]::new);
        assertEquals(3, held.length, out);
        for (String line : held) {
            // 300 is clamped to 255: 0xFFFF00; the cancelled 9 and the non-numeric red leave it.
            assertTrue(line.contains("minecraft:dyed_color=class_9282[comp_2384=16776960]"), out);
        }
    }

    @Test
    void armorTrimIsSavedAndApplied() {
        // The trim editor at 184,201 is opened three times: set and applied, reopened and applied
        // untouched, then changed and cancelled; the final APPLY is the Item Editor's and sends
        // the packet.
        String out = special("minecraft:diamond_chestplate",
            "click 184 201",
            "click 30 61", "click 30 201",                   // pattern: Vex
            "click 30 111", "click 30 231",                  // material: Gold
            APPLY, "held",
            "click 184 201", APPLY,                          // reopened on Vex and Gold, kept
            "click 184 201", "click 30 61", "click 30 81", CANCEL, "held",
            APPLY);
        // Every held line and the packet must carry the same trim, so neither the untouched reopen
        // nor the cancelled change may alter it.
        for (String line : out.lines().filter(l -> l.startsWith("[held]") || l.startsWith("[packet]")).toList()) {
            assertTrue(line.contains("minecraft:trim=class_8053[material=minecraft:gold, pattern=minecraft:vex]"), out);
        }
        // The loop above passes when it finds no lines at all, so this makes sure a packet was
        // sent.
        assertTrue(out.contains("[packet]"), out);
    }

    @Test
    void draggingTheArmorStandPreviewRotatesIt() {
        // The drag starts at 450,150 over the preview and ends 30 pixels right and 10 down.
        Session.run("give minecraft:diamond_chestplate", "key J", "tick", "click 14 206", "click 184 201",
            "screen", "drag 450 150 480 160");
        // The client singleton keeps the screen left open when the session ends, so the trim
        // editor and its widgets can be read after run returns.
        ArmorTrimEditorGui screen = (ArmorTrimEditorGui) class_310.method_1551().field_1755;
        ArmorStandPreviewWidget preview = (ArmorStandPreviewWidget) screen.getWidget("armor_preview");
        preview.render(new class_332(), 0, 0, 0);
        // 30 pixels right add 60 degrees to the starting 45; 10 down lower the pitch by 15. The
        // click stopped the auto-spin, so further frames keep it there.
        preview.render(new class_332(), 0, 0, 0);
        String stand = preview.getArmorStand().toString();
        assertTrue(stand.contains("yaw=105.0, pitch=-15.0"), stand);
        // The stand wears the held chestplate with a trim component on it.
        assertTrue(stand.contains("chest=minecraft:diamond_chestplate x1 {minecraft:trim="), stand);
    }

    @Test
    void instrumentAndJukeboxSongAreSavedAndApplied() {
        // 160,306 opens the instrument editor and 300,81 its list; 181,341 opens the jukebox song
        // editor and 270,60 its list. Each editor is then reopened and applied untouched, then
        // changed and cancelled.
        String out = special("minecraft:goat_horn",
            "click 160 306", "click 300 81", "click 300 181", APPLY,       // admire goat horn
            "click 181 341", "click 270 60", "click 270 316", APPLY,       // pigstep
            "held",
            "click 160 306", APPLY,                                        // reopened on admire, kept
            "click 181 341", APPLY,                                        // reopened on pigstep, kept
            "click 160 306", "click 300 81", "click 300 241", CANCEL,
            "click 181 341", "click 270 60", "click 270 436", CANCEL,
            APPLY);
        // The last held line is printed before the cancelled edits and the last packet after them,
        // so together they show both applied values survive the untouched reopens and the cancels.
        for (String line : List.of(Session.last(out, "[held]"), Session.last(out, "[packet]"))) {
            assertTrue(line.contains("minecraft:instrument=class_10710[comp_3598=class_9791[minecraft:admire_goat_horn]]"), out);
            assertTrue(line.contains("minecraft:jukebox_playable=class_9792[song=class_9791[minecraft:pigstep]]"), out);
        }
    }
}
