package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.obrabex.simplegui.FireworksEditorGui;
import net.obrabex.simplegui.LockEditorGui;
import net.obrabex.simplegui.widget.SearchableDropdownWidget;
import org.junit.jupiter.api.Test;

/**
 * The lodestone tracker (Special), the fireworks editors (opened by a caller), and
 * the Block Data panel: note block sound, base colour, pot decorations, banner patterns, lock, bees.
 */
class BlockDataEditorsTest {

    /** A screen a caller opens: the next client tick shows it, as a mod's tick callback would. */
    private static final AtomicReference<Supplier<class_437>> OPEN_NEXT = new AtomicReference<>();

    static {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            Supplier<class_437> next = OPEN_NEXT.getAndSet(null);
            if (next != null) {
                client.method_1507(next.get());
            }
        });
    }

    private static final String BLOCK_DATA = "click 14 230";

    /** A rocket of duration 2 with a star explosion: red and green, fading to blue, with a trail. */
    private static class_9284 rocket() {
        return new class_9284(2, List.of(new class_9283(class_9283.class_1782.field_7973,
            IntArrayList.of(0xFF0000, 0x00FF00), IntArrayList.of(0x0000FF), true, false)));
    }

    /** Opens the fireworks editor on the rocket, plays the commands, and returns what Apply handed back. */
    private static class_9284 fireworks(String... commands) {
        AtomicReference<class_9284> saved = new AtomicReference<>();
        OPEN_NEXT.set(() -> new FireworksEditorGui(null, rocket(), saved::set));
        String[] lines = new String[commands.length + 1];
        lines[0] = "tick";
        System.arraycopy(commands, 0, lines, 1, commands.length);
        String out = Session.run(lines);
        assertTrue(out.contains("[screen] FireworksEditorGui Fireworks Editor"), out);
        return saved.get();
    }

    @Test
    void lodestoneTrackerIsSavedAndSent() {
        String out = Session.run("give minecraft:compass", "key J", "tick", "click 14 206", "click 180 411", "tick",
            "click 300 86", "key ctrl+A", "type minecraft:the_nether", "click 310 141", "key ctrl+A", "type -120",
            "click 420 141", "key ctrl+A", "type 33", "click 530 141", "key ctrl+A", "type 4500", "click 400 171",
            "click 370 451", "click 372 455");
        assertTrue(out.contains("[chat] §aLodestone tracker set!"), out);
        assertTrue(Session.last(out, "[packet]").contains("minecraft:lodestone_tracker=class_9291[comp_2402=Optional[class_4208["
            + "comp_2207=ResourceKey[minecraft:dimension / minecraft:the_nether], comp_2208=BlockPos{x=-120, y=33, z=4500}]], "
            + "comp_2403=false]"), out);
        // Copy Current Position takes the block the player stands on.
        out = Session.run("give minecraft:compass", "tp 12 70 -300", "key J", "tick", "click 14 206", "click 180 411",
            "tick", "click 300 230", "click 370 451", "click 372 455");
        assertTrue(Session.last(out, "[packet]").contains("ResourceKey[minecraft:dimension / minecraft:overworld], "
            + "comp_2208=BlockPos{x=12, y=70, z=-300}]]"), out);
    }

    @Test
    void fireworksEditorOpensOnTheRocketAndAppliesAddedAndEditedExplosions() {
        // 3 is typed, then an explosion is added (creeper, two good colours of three, a fade
        // colour, twinkle) and the first one edited (trail off).
        class_9284 saved = fireworks("click 260 56", "key ctrl+A", "type 3",
            "click 300 231", "click 260 56", "click 260 136", "click 260 101", "type 123456,zz,ABCDEF",
            "click 260 146", "type 00FF00", "click 310 236", "click 365 451",
            "click 260 101", "click 420 231", "click 310 191", "click 365 451", "click 360 451");
        assertEquals(new class_9284(3, List.of(
            new class_9283(class_9283.class_1782.field_7973, IntArrayList.of(0xFF0000, 0x00FF00), IntArrayList.of(0x0000FF), false, false),
            new class_9283(class_9283.class_1782.field_7974, IntArrayList.of(0x123456, 0xABCDEF), IntArrayList.of(0x00FF00), false, true))),
            saved);
    }

    @Test
    void fireworksClampTheDurationAndCancelHandsBackNothing() {
        assertEquals(rocket(), fireworks("click 360 451"));
        assertEquals(3, fireworks("click 260 56", "key ctrl+A", "type 7", "click 360 451").comp_2391());
        assertEquals(1, fireworks("click 260 56", "key ctrl+A", "type x", "click 360 451").comp_2391());
        // Remove drops the selected explosion; an explosion editor cancelled adds none.
        assertEquals(List.of(), fireworks("click 260 101", "click 540 231", "click 300 231", "click 470 451",
            "click 360 451").comp_2392());
        assertNull(fireworks("click 260 101", "click 540 231", "click 470 451"));
    }

    @Test
    void noteBlockSoundAndBaseColourAreSavedAndReopenOnTheirValue() {
        // The sound editor is opened a second time and applied untouched: it must keep the bell.
        String out = Session.run("give minecraft:player_head", "key J", "tick", BLOCK_DATA,
            "click 180 61", "click 300 81", "click 300 241", "click 360 451",
            "click 180 96", "click 300 81", "click 300 281", "click 360 451",
            "click 180 61", "click 360 451", "click 372 455");
        String packet = Session.last(out, "[packet]");
        assertTrue(packet.contains("minecraft:note_block_sound=minecraft:block.note_block.bell"), out);
        assertTrue(packet.contains("minecraft:base_color=field_7955"), out);
    }

    @Test
    void blockDataEditorsSaveTheirComponentsOnTheirItems() {
        // Pot: front archer, back blade, left heart, right brick.
        String pot = Session.run("give minecraft:decorated_pot", "key J", "tick", BLOCK_DATA, "click 170 131",
            "click 300 86", "type archer", "click 310 107", "click 300 136", "type blade", "click 310 157",
            "click 300 186", "type heart", "click 310 207", "click 300 236", "type brick", "click 310 257",
            "click 365 451", "click 372 455");
        assertTrue(Session.last(pot, "[packet]").contains("minecraft:pot_decorations=class_8526[comp_1487=Optional[blade_pottery_sherd], "
            + "comp_1488=Optional[heart_pottery_sherd], comp_1489=Optional[brick], comp_1490=Optional[archer_pottery_sherd]]"), pot);

        // Banner: a blue cross, then a blue top stripe.
        String banner = Session.run("give minecraft:red_banner", "key J", "tick", BLOCK_DATA, "click 180 166",
            "click 300 86", "type cross", "click 300 107", "click 300 136", "type blue", "click 275 177", "click 495 111",
            "click 300 86", "type stripe_top", "click 300 107", "click 495 111", "click 365 451", "click 372 455");
        assertTrue(Session.last(banner, "[packet]").contains("minecraft:banner_patterns=class_9307[comp_2428=["
            + "class_9308[comp_2429=minecraft:cross, comp_2430=field_7966], class_9308[comp_2429=minecraft:stripe_top, comp_2430=field_7966]]]"), banner);

        // Lock: opened by a gold ingot.
        String lock = Session.run("give minecraft:chest", "key J", "tick", BLOCK_DATA, "click 190 201",
            "click 300 86", "type Golden Key", "click 300 141", "type gold ing", "click 310 162", "click 365 451",
            "click 372 455");
        assertTrue(Session.last(lock, "[packet]").contains("minecraft:lock=class_1273[predicate=class_2073[items=Optional[[minecraft:gold_ingot]]]]"), lock);
        // Set up again (a window resize), the lock editor lists each item once.
        Session.run("give minecraft:chest", "key J", "tick", BLOCK_DATA, "click 190 201");
        LockEditorGui lockEditor = (LockEditorGui) class_310.method_1551().field_1755;
        int itemCount = ((SearchableDropdownWidget) lockEditor.getWidget("item_dropdown")).getOptions().size();
        lockEditor.method_25423(class_310.method_1551(), 854, 480);
        assertEquals(itemCount, ((SearchableDropdownWidget) lockEditor.getWidget("item_dropdown")).getOptions().size());

        // Bees: two, and the editor opened again shows the count.
        String bees = Session.run("give minecraft:beehive", "key J", "tick", BLOCK_DATA, "click 160 236", "key BACKSPACE",
            "type 2", "click 372 455", "key ESCAPE", "key J", "tick", BLOCK_DATA, "screen");
        assertEquals(2, Session.last(bees, "[packet]").split("entityData=\\{id:\"minecraft:bee\"}", -1).length - 1, bees);
        assertTrue(bees.contains("[draw] text \"2\" 149,236"), bees);
    }

    @Test
    void blockDataEditorsActOnlyOnTheirOwnItems() {
        String out = Session.run("give minecraft:diamond_sword", "key J", "tick", BLOCK_DATA, "click 170 131",
            "click 180 166", "click 190 201", "click 160 236", "key BACKSPACE", "type 2", "click 372 455");
        assertFalse(out.contains("PotDecorationsEditorGui") || out.contains("BannerPatternsEditorGui")
            || out.contains("LockEditorGui"), out);
        assertFalse(out.contains("minecraft:bees"), out);
    }

    @Test
    void badInputIsRefusedAndCancelChangesNothing() {
        // Lodestone: an empty and a non-numeric coordinate keep the screen open; Cancel leaves the compass bare.
        String lodestone = Session.run("give minecraft:compass", "key J", "tick", "click 14 206", "click 180 411",
            "click 310 141", "key ctrl+A", "key BACKSPACE", "click 370 451", "type abc", "click 370 451",
            "click 470 451", "held");
        assertEquals(2, lodestone.split("\\[chat\\] §cInvalid coordinates!", -1).length - 1, lodestone);
        assertEquals("[held] minecraft:compass x1 {}", Session.last(lodestone, "[held]"), lodestone);

        // Lock: a key name is required.
        String lock = Session.run("give minecraft:chest", "key J", "tick", BLOCK_DATA, "click 190 201", "click 365 451",
            "click 470 451", "held");
        assertTrue(lock.contains("[chat] §cPlease specify a key name!"), lock);
        assertEquals("[held] minecraft:chest x1 {}", Session.last(lock, "[held]"), lock);

        // Bees: 0 to 3 only, and a number.
        String bees = Session.run("give minecraft:beehive", "key J", "tick", BLOCK_DATA, "click 160 236", "key BACKSPACE",
            "type 5", "click 372 455", "click 160 236", "key BACKSPACE", "type x", "click 372 455");
        assertTrue(bees.contains("[chat] §cBee count must be 0-3!"), bees);
        assertTrue(bees.contains("[chat] §cInvalid number!"), bees);
        assertFalse(bees.contains("minecraft:bees"), bees);
    }
}
