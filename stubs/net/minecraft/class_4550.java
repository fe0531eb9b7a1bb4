// Stand-in for the game's BlockPredicate: matches a block against a set of blocks (state, NBT and components are left out).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * @param blocks the blocks to match, empty for any
 */
public record class_4550(Optional<class_6885<class_2248>> blocks) {

    /** Builder */
    public static class class_4710 {
        private Optional<class_6885<class_2248>> blocks = Optional.empty();

        private class_4710() {
        }

        /** create */
        public static class_4710 method_23880() {
            return new class_4710();
        }

        /** blocks: match exactly these blocks, looked up in the registry. */
        public class_4710 method_27962(class_2378<class_2248> registry, class_2248... blocks) {
            List<class_6880<class_2248>> entries = new ArrayList<>();
            for (class_2248 block : blocks) {
                entries.add(registry.method_47983(block));
            }
            this.blocks = Optional.of(class_6885.method_40242(entries));
            return this;
        }

        /** build */
        public class_4550 method_23882() {
            return new class_4550(blocks);
        }
    }
}
