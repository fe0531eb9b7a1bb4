/*
 * Plays the item editor's Restrictions and Combat panels through scripted client sessions and
 * checks the transcript each session returns. Each test builds one newline-separated script from
 * the panel strings and step helpers declared first, then hands it to Session.run. The panel
 * strings press J and wait a tick before clicking the panel, and they are appended after the give
 * line. Assertions read [packet] lines for the components sent, [chat] lines for refusals, [draw]
 * text for what is on screen, and [held] for the item left after a Cancel.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Restrictions panel and the Combat panel's editors, played through the launcher.
 */
class CombatEditorsTest {
    /**
     * Each step string ends in a newline, so it can be appended directly in front of the next one.
     */
    private static final String RESTRICTIONS = "key J\ntick\nclick 14 110\n";
    private static final String COMBAT = "key J\ntick\nclick 14 134\n";
    /** Clears a text box of up to five characters: a click at its end, then backspaces. */
    private static final String CLEAR = "\nkey BACKSPACE\nkey BACKSPACE\nkey BACKSPACE\nkey BACKSPACE\nkey BACKSPACE\n";
    /**
     * Apply on the item editor: the tests look for their component packet only after this click.
     */
    private static final String APPLY = "click 372 455\n";

    /** In a block list editor: search the selector, take the first match and Add it. */
    private static String addBlock(String search) {
        // The selector box at 230 75 takes the search text. The button at 560 75 then appends the
        // chosen block to the list.
        return "click 230 75\ntype " + search + "\nkey ENTER\nclick 560 75\n";
    }

    /** In the attribute modifier editor: Add New, pick the attribute (row of the dropdown) and amount, Save. */
    private static String addModifier(int attributeRow, String amount) {
        // The dropdown rows start at y 85 and are 20 apart, so row 2 clicks at 85 + 40 = 125 and
        // row 4 at 165. CLEAR opens with a newline that ends the click on the amount box before
        // its backspaces run.
        return "click 260 185\nclick 260 65\nclick 260 " + (85 + 20 * attributeRow) + "\nclick 500 115" + CLEAR
            + "type " + amount + "\nclick 325 455\n";
    }

    @Test
    void restrictionsWriteBlockListsAndFlags() {
        // Two blocks go into the first list and one into the second, and each list is closed by
        // its Save at 325 455. The two clicks after them switch on the two flags.
        String out = Session.run("give minecraft:diamond_pickaxe\n" + RESTRICTIONS
            + "click 180 63\n" + addBlock("diamond ore") + addBlock("obsidian") + "click 325 455\n"
            + "click 180 98\n" + addBlock("glass") + "click 325 455\n"
            + "click 165 133\nclick 165 168\n" + APPLY);
        String packet = Session.last(out, "[packet]");
        // Each block added becomes its own predicate, kept in the order it was added.
        assertTrue(packet.contains("minecraft:can_place_on=class_6538[predicates=[class_4550[blocks=Optional[[minecraft:diamond_ore]]],"
            + " class_4550[blocks=Optional[[minecraft:obsidian]]]]]"), out);
        assertTrue(packet.contains("minecraft:can_break=class_6538[predicates=[class_4550[blocks=Optional[[minecraft:glass]]]]]"), out);
        // The two flags are written as components with no data, shown as {}.
        assertTrue(packet.contains("minecraft:creative_slot_lock={}") && packet.contains("minecraft:intangible_projectile={}"), out);
    }

    @Test
    void blockListRejectsDuplicatesRemovesOnRightClickAndCancelKeepsTheItem() {
        // Dirt is added twice and glass once. The click with a trailing 1 is a right-click on the
        // first row, and 470 455 cancels the item editor instead of applying it.
        String out = Session.run("give minecraft:stick\n" + RESTRICTIONS + "click 180 63\n"
            + addBlock("dirt") + addBlock("dirt") + addBlock("glass") + "click 300 130 1\nscreen\nclick 470 455\nheld");
        // One row left, with Glass drawn at y 128 in the first row, shows that the second dirt was
        // refused and that the right-click removed dirt.
        assertTrue(out.contains("Selected Blocks (1):") && out.contains("[draw] text \"Glass\" 251,128"), out);
        // An unchanged stick shows that Cancel wrote nothing.
        assertTrue(out.contains("[held] minecraft:stick x1 {}"), out);
        // With the eleventh row selected, a right-click on the first row removes that row.
        StringBuilder eleven = new StringBuilder("give minecraft:stick\n" + RESTRICTIONS + "click 180 63\n");
        for (String block : new String[] {"dirt", "glass", "obsidian", "sand", "gravel", "clay", "ice", "stone",
                "cobblestone", "bedrock", "bookshelf"}) {
            eleven.append(addBlock(block));
        }
        // y 368 is 240 below the first row at 128, ten rows of 24, so this selects the eleventh
        // row. The right-click at 128 must still remove the first row rather than the selection.
        String rows = Session.run(eleven + "click 300 368\nclick 300 128 1\nscreen");
        assertTrue(rows.contains("Selected Blocks (10):") && rows.contains("[draw] text \"Glass\" 251,128"), rows);
    }

    @Test
    void attributeModifiersAreAddedEditedAfterARoundTripAndShownByOperationName() {
        // The second modifier is edited after two round trips to the customizer: the row click and
        // Edit must reach the list shown.
        String out = Session.run("give minecraft:diamond_sword\n" + COMBAT + "click 160 63\n"
            + addModifier(2, "7.5") + addModifier(4, "-2.4")
            + "click 240 72\nclick 380 185\nclick 260 165\nclick 260 205\nclick 260 215\nclick 260 255\nclick 325 455\n"
            + "screen\nclick 325 455\n" + APPLY);
        // Rows show the amount with two decimals and the operation's display name rather than its
        // id.
        assertTrue(out.contains("\"Attack Damage: 7.50 (Add Value)\""), out);
        assertTrue(out.contains("\"Attack Speed: -2.40 (Add Multiplied Base)\""), out);
        String packet = Session.last(out, "[packet]");
        // Modifier ids get a custom_modifier_ prefix with more after it, so only the prefix is
        // matched.
        assertTrue(packet.contains("comp_2395=minecraft:attack_damage, comp_2396=class_1322[id=minecraft:custom_modifier_"), out);
        // The first modifier keeps the any slot, while the edited second one ends on mainhand with
        // add_multiplied_base.
        assertTrue(packet.contains("comp_2449=7.5, comp_2450=add_value], comp_2397=any]"), out);
        assertTrue(packet.contains("comp_2449=-2.4, comp_2450=add_multiplied_base], comp_2397=mainhand]"), out);
    }

    @Test
    void attributeCustomizerKeepsANonNumericAmountOpenAndCancelDropsEdits() {
        // 1.2.3 does not parse, so Save keeps the customizer open. The Cancel after it returns to
        // the modifier list, and the last Cancel on the list leaves the sword untouched.
        String out = Session.run("give minecraft:diamond_sword\n" + COMBAT + "click 160 63\nclick 260 185\n"
            + "click 500 115" + CLEAR + "type 1.2.3\nclick 325 455\nclick 470 455\n"
            + addModifier(0, "3") + "click 470 455\nheld");
        // This order of screens shows Cancel went back to the modifier editor and Add New then
        // opened a fresh customizer.
        assertTrue(out.contains("Attribute Customizer\n[screen] AttributeModifierEditorGui Attribute Modifiers Editor\n"
            + "[screen] AttributeCustomizerGui"), out);
        assertTrue(out.contains("[held] minecraft:diamond_sword x1 {}"), out);
    }

    @Test
    void toolKeepsTypedValuesAcrossRulesAndResolvesTheBlockTag() {
        // Speed 2.5 and 3 are typed before any rule dialog opens. The packet checks that they
        // survive three trips to the rule screen.
        String out = Session.run("give minecraft:diamond_pickaxe\n" + COMBAT + "click 190 98\n"
            + "click 600 55" + CLEAR + "type 2.5\nclick 600 100" + CLEAR + "type 3\nclick 260 145\n"
            // a rule: mineable/pickaxe, Very Fast, drops Yes
            + "click 260 300\nclick 270 55\nclick 270 95\nclick 270 105\nclick 270 145\nclick 270 205\nclick 325 450\n"
            // a rule: logs, Instant Break; then it is selected and removed again, and one for wool is kept
            + "click 260 300\nclick 270 55\nclick 270 255\nclick 270 105\nclick 270 125\nclick 325 450\nscreen\n"
            + "click 300 212\nclick 380 300\n"
            + "click 260 300\nclick 270 55\nclick 270 235\nclick 325 450\n"
            + "click 325 450\n" + APPLY);
        String packet = Session.last(out, "[packet]");
        // Very Fast is stored as speed 10.0 and drops Yes as true. The wool rule, left at its
        // defaults, gets 1.0 and no drops value.
        assertTrue(packet.contains("minecraft:tool=class_9424[comp_2498=[class_9425[blocks=#minecraft:mineable/pickaxe,"
            + " comp_2502=Optional[10.0], comp_2503=Optional[true]], class_9425[blocks=#minecraft:wool, comp_2502=Optional[1.0],"
            + " comp_2503=Optional.empty]], comp_2499=2.5, comp_2500=3, canDestroyBlocksInCreative=false]"), out);
        // Instant Break sets a speed that breaks any block at once (no speed would leave the default).
        assertTrue(out.contains("[draw] text \"Speed: 1000000.0x\""), out);
    }

    @Test
    void toolFallsBackOnUnparsableNumbers() {
        String out = Session.run("give minecraft:diamond_pickaxe\n" + COMBAT + "click 190 98\n"
            + "click 600 55" + CLEAR + "type abc\nclick 600 100" + CLEAR + "click 325 450\nheld");
        // Unparsable text gives 1.0 and an emptied box gives 1, and Save still goes through.
        assertTrue(out.contains("comp_2498=[], comp_2499=1.0, comp_2500=1, canDestroyBlocksInCreative=true]"), out);
    }

    @Test
    void weaponDamageResistantAndDeathProtection() {
        // 4 and 7.5 are saved in the weapon editor, is_fire is confirmed with ENTER in the
        // damage-resistance field, and the last panel click adds death protection.
        String out = Session.run("give minecraft:mace\n" + COMBAT + "click 185 203\n"
            + "click 600 80" + CLEAR + "type 4\nclick 600 160" + CLEAR + "type 7.5\nclick 325 450\n"
            + "click 150 131\ntype is_fire\nkey ENTER\nclick 165 168\n" + APPLY);
        assertTrue(out.contains("[chat] §aWeapon properties saved!"), out);
        String packet = Session.last(out, "[packet]");
        assertTrue(packet.contains("minecraft:weapon=class_10590[comp_3481=4, comp_3602=7.5]"), out);
        // The typed is_fire is stored as the tag #minecraft:is_fire.
        assertTrue(packet.contains("minecraft:damage_resistant=class_10215[comp_3210=#minecraft:is_fire]"), out);
        assertTrue(packet.contains("minecraft:death_protection=class_10216[deathEffects=[]]"), out);
    }

    @Test
    void weaponRefusesAnEmptyFieldAndClampsNegatives() {
        // The emptied box is saved first and must be refused. Then -3 and -1 are tried in the
        // reopened editor.
        String out = Session.run("give minecraft:mace\n" + COMBAT + "click 185 203\nclick 600 80" + CLEAR
            + "click 325 450\nheld\nclick 185 203\nclick 600 80" + CLEAR + "type -3\nclick 600 160" + CLEAR
            + "type -1\nclick 325 450\nheld");
        // The refusal is followed straight away by the item editor screen and an unchanged mace.
        assertTrue(out.contains("[chat] §cInvalid number format!\n[screen] ItemEditorGui Item Editor\n[held] minecraft:mace x1 {}"), out);
        // Negatives are clamped: -3 becomes 1 and -1 becomes 0.0.
        assertTrue(out.contains("minecraft:weapon=class_10590[comp_3481=1, comp_3602=0.0]"), out);
    }

    @Test
    void blocksAttacksKeepsTypedValuesAcrossReductionsAndReopensWithTheBlockSound() {
        // Three fields are confirmed with ENTER, then one reduction is added. The editor is
        // applied, reopened to draw its screen and applied again, and then reopened once more to
        // edit the loaded reduction.
        String out = Session.run("give minecraft:shield\n" + COMBAT + "click 180 238\n"
            + "click 360 70" + CLEAR + "type 0.25\nclick 30 200\ntype burp\nkey ENTER\nclick 30 290\ntype is_fire\nkey ENTER\n"
            + "click 30 245\ntype levelup\nkey ENTER\n"
            // a reduction: 45 degrees, projectiles, base 2.5
            + "click 420 235\nclick 620 60" + CLEAR + "type 45\nclick 240 125\ntype is_projectile\nkey ENTER\n"
            + "click 420 200" + CLEAR + "type 2.5\nclick 325 450\n"
            + "click 325 450\n" + APPLY + "click 180 238\nscreen\nclick 325 450\n" + APPLY + "held\n"
            // the loaded reduction edited to fire damage
            + "click 180 238\nclick 500 76\nclick 560 235\nclick 240 125\ntype is_fire\nkey ENTER\nclick 325 450\n"
            + "click 325 450\n" + APPLY);
        // Only the last packet, sent after the edit, must carry the fire tag.
        assertTrue(Session.last(out, "[packet]").contains("comp_3592=Optional[#minecraft:is_fire]"), out);
        String held = Session.last(out, "[held]");
        // The [held] line comes from before the edit, so it still has the first reduction: 45
        // degrees, projectiles, base 2.5.
        assertTrue(held.contains("minecraft:blocks_attacks=class_10707[comp_3586=0.25, comp_3587=1.0, comp_3588=[class_10708["
            + "comp_3638=45.0, comp_3592=Optional[#minecraft:is_projectile], comp_3593=2.5, comp_3594=1.0]]"), out);
        assertTrue(held.contains("comp_3637=Optional[#minecraft:is_fire], comp_3590=Optional[Direct{class_3414["
            + "comp_3319=minecraft:entity.player.burp]}], comp_3591=Optional[Direct{class_3414["
            + "comp_3319=minecraft:entity.player.levelup]}]"), out);
        // The reopened editor draws each saved sound id in its field.
        assertTrue(out.contains("[draw] text \"minecraft:entity.player.burp\" 24,201"), out);
        assertTrue(out.contains("[draw] text \"minecraft:entity.player.levelup\" 24,246"), out);
    }

    @Test
    void blocksAttacksRefusesBadNumbersAndEditNeedsASelection() {
        // Edit at 560 235 is pressed while the reduction list is still empty. Both boxes then get
        // x, and each refused Save is followed by screen and Cancel.
        String out = Session.run("give minecraft:shield\n" + COMBAT + "click 180 238\nclick 560 235\n"
            + "click 420 235\nclick 620 60\ntype x\nclick 325 450\nscreen\nclick 470 455\n"
            + "click 360 135\ntype x\nclick 325 450\nscreen\nclick 470 455\nheld");
        assertTrue(out.contains("[chat] §eSelect a damage reduction entry to edit"), out);
        // Each refused Save or Apply keeps its screen open with what was typed; Cancel leaves it.
        assertTrue(out.contains("[chat] §cInvalid number format!\n[draw] text \"§6§lDamage Reduction Entry\""), out);
        // The untouched defaults, 90.0x and 1.0x, are still drawn after the refusals.
        assertTrue(out.contains("[draw] text \"90.0x\"") && out.contains("[draw] text \"1.0x\""), out);
        // No screen change directly follows a refusal.
        assertFalse(out.contains("[chat] §cInvalid number format!\n[screen]"), out);
        assertTrue(out.contains("[screen] ItemEditorGui Item Editor\n[held] minecraft:shield x1 {}"), out);
        assertFalse(out.contains("Damage reduction entry saved"), out);
    }
}
