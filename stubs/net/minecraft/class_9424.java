// Stand-in for the game's ToolComponent: mining rules, default mining speed, durability cost per block, creative breaking.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * The last component keeps its plain name: ToolPropertiesEditorGui reads it by reflection as
 * the field (or accessor) "canDestroyBlocksInCreative".
 *
 * @param comp_2498 rules
 * @param comp_2499 defaultMiningSpeed
 * @param comp_2500 damagePerBlock
 * @param canDestroyBlocksInCreative whether a player in creative mode can break blocks with it
 */
public record class_9424(List<class_9425> comp_2498, float comp_2499, int comp_2500,
        boolean canDestroyBlocksInCreative) {
    public class_9424 {
        comp_2498 = List.copyOf(comp_2498);
    }

    /**
     * A mining rule: for these blocks, this speed (empty: the default) and whether the tool is
     * the right one for drops (empty: no say).
     *
     * @param blocks the blocks the rule applies to
     * @param comp_2502 speed
     * @param comp_2503 correctForDrops
     */
    public record class_9425(class_6885<class_2248> blocks, Optional<Float> comp_2502,
            Optional<Boolean> comp_2503) {
    }
}
