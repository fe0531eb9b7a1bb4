/*
 * Plays short sessions from a cold start, giving an item, pressing J with a tick after it and
 * clicking the editor's Apply at 372,455, then checks the screen, draw, packet and chat lines
 * printed.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The mod starts as Fabric loads it, and J opens the Item Editor. */
class StartTest {

    @Test
    void keyJOpensTheItemEditorAndApplySendsTheHeldItem() {
        String out = Session.run("give minecraft:diamond_sword", "key J", "tick", "screen", "click 372 455", "held");
        assertTrue(out.contains("[screen] ItemEditorGui Item Editor"), out);
        assertTrue(out.contains("[draw] text \"Apply Changes\""), out);
        // Slot 36 is the first hotbar slot of the player's inventory menu.
        assertTrue(out.contains("[packet] CreativeInventoryAction slot=36 stack=minecraft:diamond_sword x1"), out);
        assertTrue(out.contains("[chat] Item updated successfully!"), out);
    }

    @Test
    void jWhileAScreenIsOpenReachesTheScreenNotTheBinding() {
        String out = Session.run("key J", "tick", "click 14 230", "key J", "tick");
        // With limit -1, split keeps trailing empty pieces, so the count minus one is how often
        // the editor was shown, even if a match ends the output.
        assertEquals(1, out.split("\\[screen\\] ItemEditorGui", -1).length - 1, out);
    }

    @Test
    void applyIsRefusedInSurvival() {
        String out = Session.run("gamemode survival", "give minecraft:diamond_sword", "key J", "tick", "click 372 455");
        assertTrue(out.contains("[chat] You must be in creative mode!"), out);
        // No packet of any kind may be sent.
        assertFalse(out.contains("[packet]"), out);
    }
}
