/*
 * Drives the Item Editor's consumable and container panels by building lists of launcher commands
 * and running each list in one Session, then checks the component text on the held stack or in the
 * last packet line. open and consumable start every script. type and selectItem append common
 * input sequences. run turns a finished list into Session output, and packet pulls the last packet
 * line out of that output. Each test owns its list and the helpers only append to it, so the order
 * of added commands is the order in which the player acts.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Item Editor's Consumable and Container panels and the editors they open, played
 * through the launcher as a player types them.
 */
class ConsumableEditorsTest {

    /** Gives the item, opens the Item Editor with J and shows the panel at the given menu row. */
    private static List<String> open(String item, int category) {
        // Menu rows are 24 pixels apart starting at y 38, so category 5 is clicked at y 158 and
        // category 6 at y 182. A tick runs between the J press and that first click. The list is
        // mutable so callers can keep appending.
        return new ArrayList<>(List.of("give " + item, "key J", "tick", "click 14 " + (38 + 24 * category)));
    }

    private static List<String> consumable(String item) {
        // Row 5 is the panel whose editors this class tests; the container tests call open with
        // row 6 directly.
        return open(item, 5);
    }

    /** Clicks a text box, selects what it holds and types over it. */
    private static void type(List<String> s, int x, int y, String text) {
        // ctrl+A before typing makes the text replace whatever the box was loaded with, instead of
        // being added to it.
        s.addAll(List.of("click " + x + " " + y, "key ctrl+A", "type " + text));
    }

    /** Opens the item selector, searches and takes the first match. */
    private static void selectItem(List<String> s, String search) {
        // The tick sits between typing the search and clicking the first row, so the row is
        // clicked a tick after the search text went in.
        s.addAll(List.of("click 300 51", "type " + search, "tick", "click 300 83", "click 360 452"));
    }

    private static String run(List<String> s) {
        // Session.run takes the commands as an array, so the list is copied into one.
        return Session.run(s.toArray(new String[0]));
    }

    private static String packet(String out) {
        String line = Session.last(out, "[packet]");
        // Fails with the whole output as the message when no packet line was printed, instead of
        // returning null to a later contains call.
        assertTrue(line != null, out);
        return line;
    }

    @Test
    void foodEditorSavesNutritionSaturationAndAlwaysEat() {
        List<String> s = consumable("minecraft:apple");
        s.add("click 190 62");
        type(s, 300, 62, "10");
        type(s, 300, 107, "1.5");
        // held is printed before the Apply at 372 455. The first assertion therefore shows that
        // the food editor's save already put the component on the stack in hand, and the second
        // shows that Apply sent the same text.
        s.addAll(List.of("click 340 152", "click 360 452", "held", "click 372 455"));
        String out = run(s);
        assertTrue(Session.last(out, "[held]").contains("minecraft:food=class_4174[nutrition=10, saturation=1.5, comp_2493=true]"), out);
        assertTrue(packet(out).contains("minecraft:food=class_4174[nutrition=10, saturation=1.5, comp_2493=true]"), out);
    }

    @Test
    void potionContentsKeepsBaseColourAndEffectsAcrossTheEffectEditor() {
        List<String> s = consumable("minecraft:potion");
        // Base potion Swiftness, colour typed before the mob effect editor is opened.
        s.addAll(List.of("click 180 97", "click 300 56", "click 300 360"));
        type(s, 300, 101, "FF5733");
        // Strength, 1200 ticks, amplifier 1, ambient on.
        s.addAll(List.of("click 280 256", "click 300 56", "click 300 160"));
        type(s, 300, 101, "1200");
        type(s, 300, 146, "1");
        s.addAll(List.of("click 310 191", "click 363 452"));
        // Speed with its defaults, then removed again.
        s.addAll(List.of("click 280 256", "click 363 452", "click 300 170", "click 405 256"));
        // The click at 357 452 leaves the potion contents editor, and 372 455 applies the item.
        s.addAll(List.of("click 357 452", "click 372 455"));
        String out = run(s);
        // 16734003 is FF5733 read as hexadecimal: 255*65536 + 87*256 + 51 = 16711680 + 22272 + 51.
        // Only strength is listed because speed was added and then removed.
        assertTrue(packet(out).contains("minecraft:potion_contents=class_1844[comp_2378=Optional[minecraft:swiftness], "
            + "comp_2379=Optional[16734003], comp_2380=[class_1293[effect=minecraft:strength, duration=1200, amplifier=1, "
            + "ambient=true, showParticles=true, showIcon=true]], comp_3209=Optional.empty]"), out);
    }

    @Test
    void consumableEditorKeepsItsFieldsAndCollectsConsumeEffects() {
        List<String> s = consumable("minecraft:apple");
        s.add("click 180 167");
        type(s, 300, 56, "3.2");
        // These clicks and the burp search set the fields that come back as drink, the
        // entity.player.burp sound and false in the expected text.
        s.addAll(List.of("click 300 101", "click 300 140", "click 300 146", "type burp", "key ENTER", "click 300 191"));
        // Teleport randomly.
        s.addAll(List.of("click 280 326", "click 300 61", "click 300 145", "click 340 452"));
        // Apply effects: regeneration for 200 ticks from the mob effect editor, then back.
        s.addAll(List.of("click 280 326", "click 340 452", "click 300 56", "click 300 250"));
        type(s, 300, 101, "200");
        s.addAll(List.of("click 363 452", "click 470 452"));
        // Remove effects: regeneration picked in the mob effect editor.
        s.addAll(List.of("click 280 326", "click 300 61", "click 300 105", "click 340 452", "click 300 56", "click 300 250"));
        s.addAll(List.of("click 363 452", "click 470 452"));
        // The first Apply saves the consumable. Reopening its editor at 180 167, saving it
        // unchanged and applying again checks that loading and writing back lose nothing, since
        // packet reads the last packet, the one from the second Apply.
        s.addAll(List.of("click 360 452", "click 372 455"));
        // Reopened on the saved consumable and applied unchanged, it keeps every field.
        s.addAll(List.of("click 180 167", "click 360 452", "click 372 455"));
        String out = run(s);
        // Consume effects keep the order they were added in: teleport with its untyped diameter of
        // 16.0, then apply effects, then remove effects.
        assertTrue(packet(out).contains("minecraft:consumable=class_10124[comp_3085=3.2, comp_3086=drink, "
            + "comp_3087=Direct{class_3414[comp_3319=minecraft:entity.player.burp]}, comp_3088=false, comp_3089=["
            + "class_10138[diameter=16.0], class_10132[effects=[class_1293[effect=minecraft:regeneration, duration=200, "
            + "amplifier=0, ambient=false, showParticles=true, showIcon=true]], probability=1.0], "
            + "class_10137[effects=[minecraft:regeneration]]]]"), out);
    }

    @Test
    void useRemainderAndUseCooldownAreSaved() {
        List<String> s = consumable("minecraft:apple");
        s.add("click 180 132");
        selectItem(s, "glass_bottle");
        s.add("click 180 202");
        type(s, 300, 86, "2.5");
        s.addAll(List.of("click 360 452", "click 372 455"));
        String out = run(s);
        assertTrue(out.contains("[chat] §aUse cooldown set to 2.5 seconds"), out);
        // Both components must sit next to each other in this order, and the remainder is a
        // one-item glass bottle stack.
        assertTrue(packet(out).contains("minecraft:use_remainder=class_10131[convertInto=minecraft:glass_bottle x1 {}], "
            + "minecraft:use_cooldown=class_10130[comp_3091=2.5]"), out);
    }

    @Test
    void suspiciousStewEffectsAreAddedAndRemoved() {
        List<String> s = consumable("minecraft:apple");
        s.add("click 180 237");
        // Regeneration 160 ticks, night vision 100 ticks, then the first row removed.
        s.addAll(List.of("click 280 236", "click 300 61", "click 300 265"));
        type(s, 300, 111, "160");
        s.addAll(List.of("click 363 452", "click 280 236", "click 300 61", "click 300 385", "click 363 452"));
        // Rows are kept in insertion order, so removing the first row drops regeneration. Night
        // vision was never given a duration and still holds 100 ticks.
        s.addAll(List.of("click 300 80", "click 409 236", "click 357 452", "click 372 455"));
        String out = run(s);
        assertTrue(packet(out).contains("minecraft:suspicious_stew_effects=class_9298[comp_2416=["
            + "class_8751[comp_1838=minecraft:night_vision, comp_1839=100]]]"), out);
    }

    @Test
    void ominousBottleAmplifierOnlyOnItsItemAndPotionDurationScale() {
        // The same script runs on two items. potion_duration_scale is written for both, while the
        // amplifier component and its label must appear exactly when the item is the ominous
        // bottle, which each check compares against item.endsWith.
        for (String item : List.of("minecraft:ominous_bottle", "minecraft:apple")) {
            List<String> s = consumable(item);
            s.add("screen");
            type(s, 200, 271, "3");
            type(s, 200, 306, "0.5");
            s.add("click 372 455");
            String out = run(s);
            assertTrue(packet(out).contains("minecraft:potion_duration_scale=0.5"), out);
            assertEquals(item.endsWith("ominous_bottle"), packet(out).contains("minecraft:ominous_bottle_amplifier=class_10129[comp_3090=3]"), out);
            // The field and its label are drawn only for the ominous bottle, after the switch to their panel.
            assertEquals(item.endsWith("ominous_bottle"), out.contains("text \"Ominous Bottle Amplifier\""), out);
        }
    }

    @Test
    void containerBundleAndLootTableAreSaved() {
        List<String> s = open("minecraft:chest", 6);
        // Container: a diamond, an apple whose count is set to 5 after both were added.
        s.addAll(List.of("click 180 62", "click 280 421"));
        selectItem(s, "diamond");
        s.add("click 280 421");
        selectItem(s, "apple");
        // The first container row is at 300 73, as the count check below shows, so 300 97 picks
        // the second row, the apple; its count is then typed and confirmed at 545 425.
        s.add("click 300 97");
        type(s, 440, 425, "5");
        s.addAll(List.of("click 545 425", "click 360 452"));
        // Bundle: an iron sword.
        s.addAll(List.of("click 180 97", "click 280 421"));
        selectItem(s, "iron_sword");
        s.add("click 360 452");
        // Loot table and seed.
        s.addAll(List.of("click 200 131", "type desert", "key ENTER"));
        type(s, 200, 166, "12345");
        s.add("click 372 455");
        String out = run(s);
        String packet = packet(out);
        assertTrue(packet.contains("minecraft:container=ContainerComponent[minecraft:diamond x1 {}, minecraft:apple x5 {}]"), out);
        assertTrue(packet.contains("minecraft:bundle_contents=BundleContents[minecraft:iron_sword x1 {}]"), out);
        assertTrue(packet.contains("minecraft:container_loot=class_9297[comp_2414=ResourceKey[minecraft:loot_table / "
            + "minecraft:chests/desert_pyramid], comp_2415=12345]"), out);
    }

    @Test
    void countAndCooldownChecksRefuseBadInputAndKeepTheScreenOpen() {
        List<String> s = consumable("minecraft:apple");
        s.add("click 180 202");
        type(s, 300, 86, "abc");
        s.add("click 360 452");
        type(s, 300, 86, "-2");
        // Each bad cooldown gives one error and keeps the editor, and 470 452 then leaves without
        // saving, so the apple in hand carries no components.
        s.addAll(List.of("click 360 452", "click 470 452", "held"));
        String out = run(s);
        // The two errors must be printed one after the other and be followed by the ItemEditorGui
        // screen line.
        assertTrue(out.contains("[chat] §cInvalid number format!\n[chat] §cCooldown must be non-negative!\n[screen] ItemEditorGui"), out);
        assertEquals("[held] minecraft:apple x1 {}", Session.last(out, "[held]"), out);

        s = open("minecraft:chest", 6);
        s.addAll(List.of("click 180 62", "click 280 421"));
        selectItem(s, "diamond");
        s.add("click 300 73");
        type(s, 440, 425, "ab");
        s.add("click 545 425");
        type(s, 440, 425, "0");
        s.addAll(List.of("click 545 425", "screen"));
        out = run(s);
        // Both "ab" and 0 are refused, and the row is still drawn as Diamond x1, so a refused
        // count keeps the previous one.
        assertTrue(out.contains("[chat] §cInvalid number format!\n[chat] §cCount must be 1-99!"), out);
        assertTrue(out.contains("[draw] text \"Diamond x1\""), out);
    }

    @Test
    void badNumbersFallBackToDefaultsAndCancelChangesNothing() {
        List<String> s = consumable("minecraft:apple");
        // Food: empty nutrition and a non-number saturation give 4 and 0.3.
        s.add("click 190 62");
        type(s, 300, 62, "x");
        // Typing x over the selection and then erasing it leaves the nutrition box empty.
        s.add("key BACKSPACE");
        type(s, 300, 107, "abc");
        s.add("click 360 452");
        // Stew: a non-number duration gives 100 ticks.
        s.addAll(List.of("click 180 237", "click 280 236"));
        type(s, 300, 111, "abc");
        // 363 452 saves the effect and 357 452 the stew editor. No Apply follows, so the expected
        // stack reaches the hand through the editors' saves alone.
        s.addAll(List.of("click 363 452", "click 357 452", "held"));
        // Cancel in each editor leaves the hand as it was.
        s.addAll(List.of("click 190 62", "click 340 152", "click 470 452"));
        s.addAll(List.of("click 180 237", "click 520 236", "click 470 452"));
        s.addAll(List.of("click 180 167", "click 300 191", "click 470 452"));
        s.addAll(List.of("click 180 97", "click 300 101", "type FF0000", "click 470 452", "held"));
        String out = run(s);
        String expected = "[held] minecraft:apple x1 {minecraft:food=class_4174[nutrition=4, saturation=0.3, comp_2493=false], "
            + "minecraft:suspicious_stew_effects=class_9298[comp_2416=[class_8751[comp_1838=minecraft:speed, comp_1839=100]]]}";
        assertEquals(expected, Session.last(out, "[held]"), out);
        // A split with limit -1 yields one more piece than there are matches, so two matches give
        // three pieces. The expected stack must therefore be printed exactly twice: once after the
        // stew was saved and once after all four cancels.
        assertEquals(2, out.split(java.util.regex.Pattern.quote(expected), -1).length - 1, out);
        assertFalse(out.contains("[packet]"), out);
    }
}
