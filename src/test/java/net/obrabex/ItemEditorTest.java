/*
 * Plays whole editing sessions on the Item Editor through Session and checks what its panels draw,
 * the stack in hand and the packet that Apply sends. Scripts are built from small helpers. play
 * gives an item and opens the editor before the given lines. category and field produce the clicks
 * and typing for a menu row or a text box. lines flattens single commands and field arrays into
 * one array, and stackOf cuts the stack text out of a packet line. Several tests split the output
 * at [held] or [packet] markers to tell which drawing or send came from which step.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Item Editor (open, load, categories, Close), Apply, and the Basic, Display and
 * Enchantments panels, played through the launcher as a player types them.
 */
class ItemEditorTest {
    /** The first label of each of the 9 panels, in the order of the category menu. */
    private static final String[] FIRST_LABELS = {"Max Stack Size", "Custom Name", "Enchantments\" 145",
        "Can Place On Blocks", "Attribute Modifiers", "Food Properties", "Container Contents", "Equippable Slot",
        "Note Block Sound"};
    private static final String APPLY = "click 372 455";
    private static final String CLOSE = "click 505 455";

    /** The session's lines: open the editor on a new stack of the item, then the given lines. */
    private static String play(String item, String... lines) {
        List<String> all = new ArrayList<>(List.of("give " + item, "key J", "tick"));
        all.addAll(Arrays.asList(lines));
        return Session.run(all.toArray(new String[0]));
    }

    /** Clicks category i (0 Basic, 1 Display, 2 Enchantments ...) in the menu on the left. */
    private static String category(int i) {
        // Rows are 24 pixels apart starting at y 42, so category 1 is clicked at y 66 and category
        // 8 at y 234.
        return "click 20 " + (42 + 24 * i);
    }

    /** Replaces the text of the box at x, y with the text. */
    private static String[] field(int x, int y, String text) {
        return new String[] {"click " + x + " " + y, "key ctrl+A", "type " + text};
    }

    private static String[] lines(Object... parts) {
        List<String> all = new ArrayList<>();
        for (Object part : parts) {
            // A String[] part is spread into its commands and any other part is cast to String, so
            // field results and single commands can be mixed in one call.
            all.addAll(part instanceof String[] a ? Arrays.asList(a) : List.of((String) part));
        }
        return all.toArray(new String[0]);
    }

    private static String stackOf(String packetLine) {
        // Returns everything after the first stack= in the line, which matches the text a [held]
        // line shows after its prefix.
        return packetLine.substring(packetLine.indexOf("stack=") + "stack=".length());
    }

    @Test
    void openLoadsTheHeldItemIntoEveryPanelSwitchesTheNineCategoriesAndCloses() {
        // A name and the value 12 are set and applied, and the editor is closed and reopened, so
        // every panel below is loaded from the applied stack.
        List<String> session = new ArrayList<>(List.of(lines(category(1), field(200, 60, "Blade"), category(2),
            field(200, 130, "12"), APPLY, CLOSE, "key J", "tick")));
        // Each category is shown and dumped with screen, and the held line that follows marks
        // where that category's drawing ends.
        for (int i = 0; i < 9; i++) {
            session.add(category(i));
            session.add("screen");
            session.add("held");
        }
        session.add(CLOSE);
        session.add("held");
        String out = play("minecraft:diamond_sword", session.toArray(new String[0]));
        // A [held] line ends each category's drawing: segment i is what category i drew.
        String[] drawn = out.split("\\[held\\]");
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // Category i must draw its own first label and none of the other eight, so a
                // Display segment that also showed Max Stack Size would fail at i 1, j 0.
                assertEquals(i == j, drawn[i].contains("text \"" + FIRST_LABELS[j]), i + " " + j + ":" + drawn[i]);
            }
        }
        assertTrue(drawn[1].contains("text \"Blade\" 149,61"), drawn[1]);
        assertTrue(drawn[2].contains("text \"12\" 149,131"), drawn[2]);
        // drawn[9] is what follows the ninth held line: the last Close and the final held.
        assertTrue(drawn[9].contains("[screen] none"), out);
        // Close sent nothing and left the stack as the first Apply made it.
        assertEquals(1, out.split("\\[packet\\]", -1).length - 1, out);
        assertEquals(stackOf(Session.last(out, "[packet]")), Session.last(out, "[held]").substring("[held] ".length()));
    }

    @Test
    void applyWritesEveryPanelIntoTheSelectedSlotAndIsRefusedWithAnEmptyHand() {
        // The damage box stays focused while the Basic panel is hidden: "Pick" must still reach the name box.
        String out = Session.run(lines("key J", "tick", APPLY, CLOSE, "slot 3", "give minecraft:iron_pickaxe", "key J",
            "tick", field(200, 130, "25"), category(1), field(200, 60, "Pick"), APPLY, "held"));
        assertTrue(out.contains("[chat] You must hold an item!"), out);
        String packet = Session.last(out, "[packet]");
        // The Apply with an empty hand is refused. slot 3 then selects the hotbar slot the pickaxe
        // is given into, and the packet names it as 39, which is 36 plus 3.
        assertTrue(packet.startsWith("[packet] CreativeInventoryAction slot=39 stack=minecraft:iron_pickaxe x1 {"), out);
        assertTrue(packet.contains("minecraft:damage=25") && packet.contains("minecraft:custom_name=literal{Pick}"), packet);
        assertEquals(1, out.split("\\[packet\\]", -1).length - 1, out);
        assertTrue(out.contains("[chat] Item updated successfully!"), out);
        assertEquals("[held] " + stackOf(packet), Session.last(out, "[held]"));
    }

    @Test
    void basicPanelWritesItsSixComponents() {
        // The click at 160 165 turns on unbreakable, which is written as an empty component. 7
        // becomes a single float of custom model data.
        String packet = Session.last(play("minecraft:iron_pickaxe", lines(field(200, 60, "16"), field(200, 95, "500"),
            field(200, 130, "25"), "click 160 165", field(200, 200, "7"), field(200, 235, "3"), APPLY)), "[packet]");
        for (String component : new String[] {"max_stack_size=16", "max_damage=500", "damage=25", "unbreakable={}",
            "custom_model_data=class_9280[floats=[7.0], flags=[], strings=[], colors=[]]", "repair_cost=3"}) {
            assertTrue(packet.contains("minecraft:" + component), component + " in " + packet);
        }
    }

    @Test
    void basicPanelIgnoresNumbersOutOfRangeOrNotNumbersAndCutsTypingAtTheFieldLength() {
        // A stack size of 0, a max damage of -5, a damage of x and model data of 0 are refused,
        // and one BACKSPACE edits the repair cost box. Typing 123 afterwards keeps only 12.
        String out = play("minecraft:stick", lines(field(200, 60, "0"), field(200, 95, "-5"), field(200, 130, "x"),
            field(200, 200, "0"), "click 200 235", "key BACKSPACE", APPLY, "held", field(200, 60, "123"), "screen", APPLY));
        // Everything before the first held covers only the first Apply, so none of these
        // components may have been sent there.
        String first = out.substring(0, out.indexOf("[held]"));
        for (String component : new String[] {"max_stack_size", "max_damage", "damage", "custom_model_data", "repair_cost"}) {
            assertFalse(first.contains("minecraft:" + component + "="), component + " in " + first);
        }
        // The stack size field holds two characters: the third typed one is refused.
        assertTrue(out.contains("text \"12\" 149,61"), out);
        assertTrue(Session.last(out, "[packet]").contains("minecraft:max_stack_size=12"), out);
    }

    @Test
    void displayPanelWritesEachOfItsEditorsAndPreviewsTheModel() {
        // The stick chosen by search also appears as the preview item drawn at 809,164. Apply,
        // Close, reopen and a second Apply resend what the editors loaded, and a third Apply
        // follows after the tooltip style box is emptied.
        String out = play("minecraft:diamond_sword", lines(category(1), field(200, 60, "Blade"),
            field(200, 95, "Sword of Test"), "click 200 130", "type stick", "key ENTER", field(200, 200, "First lore"),
            "click 200 285", "type epic", "key ENTER", "click 160 320", "click 160 355", field(200, 390, "minecraft:fancy"),
            "click 200 425", "type anvil", "key ENTER", "screen", APPLY, CLOSE, "key J", "tick", APPLY, category(1),
            "click 200 390", "key ctrl+A", "key BACKSPACE", APPLY));
        assertTrue(out.contains("[draw] item minecraft:stick 809,164"), out);
        // The last Apply, with the tooltip style field cleared, removes the tooltip style.
        assertFalse(Session.last(out, "[packet]").contains("tooltip_style"), out);
        // The second Apply, from a reopened editor, sends what the editors loaded back from the hand.
        String packet = Session.last(out.substring(0, out.lastIndexOf("[packet]")), "[packet]");
        // tooltip_display is matched only up to its first field.
        for (String component : new String[] {"custom_name=literal{Blade}", "item_name=literal{Sword of Test}",
            "item_model=minecraft:stick", "lore=class_9290[comp_2400=[literal{First lore}]]", "rarity=epic",
            "tooltip_display=class_10712[comp_3600=true", "enchantment_glint_override=true", "tooltip_style=minecraft:fancy",
            "break_sound=Direct{class_3414[comp_3319=minecraft:block.anvil.land]}"}) {
            assertTrue(packet.contains("minecraft:" + component), component + " in " + packet);
        }
    }

    @Test
    void removeShowsOnlyWithTheDisplayPanelAndDropsTheCustomName() {
        String out = play("minecraft:stick", lines(category(1), field(200, 60, "Named"), APPLY, CLOSE, "key J", "tick",
            "screen", "held", category(1), "click 800 63", "screen", APPLY));
        // basic runs from the last ItemEditorGui screen line to the last held, which is the Basic
        // panel's drawing. display is everything after that, where Remove and the name box's empty
        // hint must both be drawn.
        String basic = out.substring(out.lastIndexOf("[screen] ItemEditorGui"), out.lastIndexOf("[held]"));
        assertFalse(basic.contains("\"Remove\""), basic);
        String display = out.substring(out.lastIndexOf("[held]"));
        assertTrue(display.contains("text \"Remove\""), display);
        assertTrue(display.contains("text \"Enter custom name...\" 149,61"), display);
        // After Remove at 800 63, the last Apply sends no custom_name.
        assertFalse(Session.last(out, "[packet]").contains("custom_name"), out);
    }

    @Test
    void enchantmentsPanelWritesEnchantmentsStoredEnchantmentsAndEnchantable() {
        String sword = play("minecraft:diamond_sword", lines(category(2), "click 160 65", "tick", "click 300 200",
            "type sharp", "key ENTER", field(560, 200, "5"), "click 260 225", "click 365 455", "tick", "held",
            field(200, 130, "15"), APPLY));
        // held comes before Apply, so this shows that the enchantment editor's save already put
        // sharpness 5 on the stack in hand.
        assertTrue(sword.contains("[held] minecraft:diamond_sword x1 {minecraft:enchantments={minecraft:sharpness=5}}"), sword);
        String packet = Session.last(sword, "[packet]");
        assertTrue(packet.contains("minecraft:enchantments={minecraft:sharpness=5}"), packet);
        assertTrue(packet.contains("minecraft:enchantable=class_9889[comp_2938=15]"), packet);
        // The glint toggle loaded off: the enchanted sword keeps its normal glint, with no override written.
        assertFalse(packet.contains("enchantment_glint_override"), packet);
        // A book's enchantments are its stored ones: the Enchantments button opens on what was stored.
        String book = play("minecraft:enchanted_book", lines(category(2), "click 160 100", "tick", "click 300 200",
            "type mending", "key ENTER", "click 260 225", "click 300 200", "type protection", "key ENTER",
            field(560, 200, "4"), "click 260 225", "click 365 455", "tick", "click 160 65", "tick", "screen",
            "click 470 455", "tick", APPLY));
        assertTrue(book.contains("[screen] EnchantmentEditorGui Stored Enchantments Editor"), book);
        assertTrue(book.contains("text \"Mending 1\"") && book.contains("text \"Protection 4\""), book);
        packet = Session.last(book, "[packet]");
        // The stored enchantments keep the order in which they were added.
        assertTrue(packet.contains("minecraft:stored_enchantments={minecraft:mending=1, minecraft:protection=4}"), packet);
    }

    @Test
    void enchantmentEditorRefusesBadLevelsReplacesALevelRemovesARowAndCancelChangesNothing() {
        // abc, 0 and 256 are each refused. Levels 2 and then 5 for sharpness leave a single
        // Sharpness 5 row, and unbreaking is added while the level box still holds 5. The row at
        // 300 55 is then removed before saving.
        String out = play("minecraft:diamond_sword", lines(category(2), "click 160 65", "tick", "click 300 200",
            "type sharp", "key ENTER", field(560, 200, "abc"), "click 260 225", field(560, 200, "0"), "click 260 225",
            field(560, 200, "256"), "click 260 225", "screen", "held", field(560, 200, "2"), "click 260 225",
            field(560, 200, "5"), "click 260 225", "click 300 200", "type unbreak", "key ENTER", "click 260 225", "screen",
            "held", "click 300 55", "click 400 225", "click 365 455", "tick", "held",
            "click 160 65", "tick", "click 500 225", "click 470 455", "tick", "held"));
        String[] parts = out.split("\\[held\\]");
        // The refused levels leave no row drawn at 256,51 before the first held.
        assertFalse(parts[0].contains(" 256,51 "), parts[0]);
        assertTrue(parts[1].contains("text \"Sharpness 5\" 256,51") && parts[1].contains("text \"Unbreaking 5\" 256,71"), parts[1]);
        assertFalse(parts[1].contains("Sharpness 2"), parts[1]);
        String saved = " minecraft:diamond_sword x1 {minecraft:enchantments={minecraft:unbreaking=5}}";
        // parts[3] begins with the stack shown by the third held, after the save, and is followed
        // straight away by the editor opening again.
        assertTrue(parts[3].startsWith(saved + "\n[screen] EnchantmentEditorGui"), out);
        // Clear All and then Cancel left the stack as Save made it.
        assertEquals("[held]" + saved, Session.last(out, "[held]"));
        // Every change reached the hand through the editor's save, so no packet was ever sent.
        assertFalse(out.contains("[packet]"), out);
    }
}
