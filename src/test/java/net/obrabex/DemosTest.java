/*
 * Runs the demo menu, the enchant menu and the three demo screens through Session scripts and
 * checks the screen sequence, chat lines, drawn text and packets in the output. A separate test
 * reads the mod's JSON resources and exercises both mixins directly. For that, blurCancelled uses
 * ASM to build a class that places ScreenMixin's handler in a subclass of a chosen screen class,
 * defines it in a new class loader and calls the handler with a fresh CallbackInfo. screens and
 * read are helpers that filter output lines and parse classpath JSON.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.obrabex.mixin.client.ExampleClientMixin;
import net.obrabex.mixin.client.ScreenMixin;
import net.obrabex.simplegui.SimpleGuiScreen;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The demo menu (H), the enchant menu (K), the three demos, and the mixins. */
class DemosTest {

    /**
     * Keeps only the [screen] lines, in output order, so a test can compare the exact sequence of
     * screens that were shown.
     */
    private static List<String> screens(String out) {
        List<String> lines = new ArrayList<>();
        for (String line : out.split("\n")) {
            if (line.startsWith("[screen]")) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    void demoMenuKeyOpensEachDemoAndCloseReturnsToTheParent() {
        // Form, Cancel; Widgets, Close; JSON, Cancel (at "center+5"); then the menu's own Close.
        String out = Session.run("key H", "tick", "click 430 86", "click 430 226", "screen", "click 430 116",
            "click 450 445", "click 400 146", "click 400 200", "click 415 456");
        // The menu line between every demo shows that each demo's close returned to the menu, and
        // the menu's own Close leaves no screen at all.
        String menu = "[screen] DemoMenuGui SimpleGui Demo Menu";
        assertEquals(List.of(menu, "[screen] DemoFormGui Demo Form", menu, "[screen] DemoWidgetsGui All Widgets Demo",
            menu, "[screen] SimpleGuiScreen JSON-Based GUI", menu, "[screen] none"), screens(out), out);
        // The menu builds its widgets again on returning; each is drawn once, not beside the old one.
        String title = "[draw] text \"SimpleGui Library - Demo Menu\"";
        // indexOf equals lastIndexOf only when the title occurs exactly once in the whole output.
        assertTrue(out.contains(title) && out.indexOf(title) == out.lastIndexOf(title), out);
    }

    @Test
    void enchantMenuPutsTheChosenEnchantmentOnTheHeldItem() {
        // An enchanted book keeps its enchantments as stored ones, as the game's helper does.
        for (String[] c : new String[][] {{"diamond_sword", "enchantments"}, {"enchanted_book", "stored_enchantments"}}) {
            // The same clicks run for a sword and a book, and only the component name differs
            // between the two expected stacks.
            String out = Session.run("give minecraft:" + c[0], "key K", "tick", "click 430 66", "click 430 126",
                "click 430 110", "type 5", "click 430 146", "held");
            String stack = "minecraft:" + c[0] + " x1 {minecraft:" + c[1] + "={minecraft:unbreaking=5}}";
            // No slot command is given, so the packet names slot 36, the same numbering that gives
            // 39 after slot 3 in the item editor tests.
            assertTrue(out.contains("[packet] CreativeInventoryAction slot=36 stack=" + stack), out);
            assertTrue(out.contains("[chat] Applied UNBREAKING 5 to item!"), out);
            assertTrue(out.contains("[held] " + stack), out);
        }
    }

    @Test
    void enchantMenuRefusesSurvivalAnEmptyHandAndABadLevel() {
        // Each row gives the first two script lines, the level input and the expected refusal. A
        // row with tick in one of these places does nothing there: the second row never gives an
        // item, and the third never types a level.
        String[][] cases = {
            {"gamemode survival", "give minecraft:diamond_sword", "type 5", "You must be in creative mode to use this enchanter."},
            {"tick", "tick", "type 5", "You must hold an item to enchant it."},
            {"tick", "give minecraft:diamond_sword", "tick", "Enter a level between 1 and 255."},
            {"tick", "give minecraft:diamond_sword", "type x1", "Level must be a number (1-255)."},
        };
        for (String[] c : cases) {
            String out = Session.run(c[0], c[1], "key K", "tick", "click 430 110", c[2], "click 430 146", "click 430 176",
                "held");
            assertTrue(out.contains("[chat] " + c[3]), out);
            // Neither a packet nor an enchantments component may appear in the output for any of
            // the four rows.
            assertFalse(out.contains("[packet]"), out);
            assertFalse(out.contains("enchantments"), out);
        }
    }

    @Test
    void formDemoSubmitsFilledFieldsAndRefusesAnEmptyOne() {
        // Submit at 430 196 is clicked once with only the first field filled, which must be
        // refused, and again after all three fields are filled.
        String out = Session.run("key H", "tick", "click 430 86", "click 400 70", "type Steve", "click 430 196",
            "click 400 115", "type steve@example.com", "click 400 160", "type hunter2", "screen", "click 430 196");
        assertTrue(out.contains("[chat] §cPlease fill all fields!"), out);
        // The password box draws one asterisk per typed character, so the seven typed characters
        // give seven asterisks.
        assertTrue(out.contains("[draw] text \"*******\""), out);
        assertTrue(out.contains("[chat] §aRegistration submitted! User: Steve, Email: steve@example.com"), out);
        // A successful submit closes the form back to the demo menu, and that screen line is the
        // last output.
        assertTrue(out.endsWith("[screen] DemoMenuGui SimpleGui Demo Menu\n"), out);
    }

    @Test
    void widgetsDemoShowValuesReportsWhatWasEnteredAndChosen() {
        String out = Session.run("key H", "tick", "click 430 116", "click 300 70", "type hello", "click 300 100",
            "type secret", "click 250 145", "click 350 145", "click 300 175", "click 500 70", "click 500 130",
            "scroll 500 150 -3", "click 500 175", "click 350 445");
        assertTrue(out.contains("[chat] §aGreen button clicked!\n[chat] §cRed button clicked!\n"
            + "[chat] §eSelected: Option 3\n[chat] §6=== Current Values ===\n[chat] §bNormal Text: §fhello\n"
            + "[chat] §bPassword: §fsecret\n[chat] §bDropdown: §fOption 3\n[chat] §bScroll Menu: §fItem 7"), out);
    }

    @Test
    void jsonDemoSubmitsNameAndMessageAndRefusesAnEmptyForm() {
        String out = Session.run("key H", "tick", "click 400 146", "screen", "click 300 200", "click 300 70", "type Alex",
            "click 300 115", "type Hello there", "click 300 160", "click 300 220", "screen", "click 300 200");
        // These draw checks fix the title's position and colour and the Cancel label's position.
        assertTrue(out.contains("[draw] text \"Contact Form\" 391,20 #FFFFFF00"), out);
        assertTrue(out.contains("[draw] text \"Cancel\" 414,201"), out);
        assertTrue(out.contains("[chat] §cPlease fill in all required fields!"), out);
        assertTrue(out.contains("[draw] text \"Feature Request\""), out);
        // The form closes back to DemoMenuGui right after printing its chat lines.
        assertTrue(out.contains("[chat] §aForm submitted!\n[chat] §bName: §fAlex\n[chat] §bMessage: §fHello there\n"
            + "[screen] DemoMenuGui"), out);
    }

    @Test
    void mixinsAreRegisteredAndScreenMixinCancelsTheBlurOnlyForSimpleGuiScreens() throws Exception {
        JsonObject mod = read("/fabric.mod.json");
        // The client entry point and the first mixin config must carry these exact names.
        assertEquals("net.obrabex.SimpleGuiClient", mod.getAsJsonObject("entrypoints").getAsJsonArray("client")
            .get(0).getAsString());
        assertEquals("simplegui.mixins.json", mod.getAsJsonArray("mixins").get(0).getAsString());
        JsonObject mixins = read("/simplegui.mixins.json");
        String pkg = mixins.get("package").getAsString();
        // Each listed client mixin must load by its package plus name, and the list must hold
        // exactly two.
        for (var name : mixins.getAsJsonArray("client")) {
            Class.forName(pkg + "." + name.getAsString());
        }
        assertEquals(2, mixins.getAsJsonArray("client").size());

        // The arguments are the constructor parameter types followed by the constructor arguments.
        // A SimpleGuiScreen subclass gets the call cancelled and a plain class_437 subclass does
        // not.
        assertTrue(blurCancelled(SimpleGuiScreen.class, String.class, class_437.class, "Mine", null));
        assertFalse(blurCancelled(class_437.class, class_2561.class, class_2561.method_43470("Vanilla")));

        // ExampleClientMixin's init receives a cancellable callback and must leave it uncancelled.
        CallbackInfo info = new CallbackInfo("method_1514", true);
        Method init = ExampleClientMixin.class.getDeclaredMethod("init", CallbackInfo.class);
        init.setAccessible(true);
        init.invoke(new ExampleClientMixin(), info);
        assertFalse(info.isCancelled());
    }

    private static JsonObject read(String resource) throws Exception {
        // The resource is read as UTF-8 and the reader is closed by try-with-resources. A missing
        // resource makes getResourceAsStream return null, so the reader constructor throws and the
        // test fails.
        try (var reader = new InputStreamReader(DemosTest.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * What Fabric does, in small: ScreenMixin's handler merged into a screen class (here a new subclass of
     * target, as its body only asks what `this` is), then called at the head of method_57734.
     */
    private static boolean blurCancelled(Class<?> target, Object... ctorTypesThenArgs) throws Exception {
        // The varargs hold n types followed by n arguments. For (String.class, class_437.class,
        // "Mine", null), n is 2, the types are String and class_437 and the arguments are "Mine"
        // and null. With an odd length, the last element is ignored.
        int n = ctorTypesThenArgs.length / 2;
        Class<?>[] types = new Class<?>[n];
        Object[] args = new Object[n];
        for (int i = 0; i < n; i++) {
            types[i] = (Class<?>) ctorTypesThenArgs[i];
            args[i] = ctorTypesThenArgs[n + i];
        }
        ClassNode node = new ClassNode();
        // ScreenMixin's own bytecode is read and renamed into a public class whose superclass is
        // target, so inside the handler this is an instance of target.
        new ClassReader(ScreenMixin.class.getName()).accept(node, 0);
        node.name = "net/obrabex/mixin/client/Mixed" + target.getSimpleName();
        node.superName = Type.getInternalName(target);
        node.access = Opcodes.ACC_PUBLIC;
        // ScreenMixin's constructors are removed, and one taking the requested parameter types
        // that passes them straight to target's constructor with the same descriptor is added.
        node.methods.removeIf(m -> m.name.equals("<init>"));
        String desc = Type.getMethodDescriptor(Type.VOID_TYPE, java.util.Arrays.stream(types).map(Type::getType)
            .toArray(Type[]::new));
        MethodNode ctor = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
        // ALOAD 0 and then ALOAD 1 to n push this and each argument. Every parameter type in both
        // calls is a reference type, so ALOAD fits all of them.
        ctor.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        for (int i = 0; i < n; i++) {
            ctor.instructions.add(new VarInsnNode(Opcodes.ALOAD, i + 1));
        }
        ctor.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, node.superName, "<init>", desc));
        ctor.instructions.add(new InsnNode(Opcodes.RETURN));
        node.methods.add(ctor);
        // COMPUTE_FRAMES and COMPUTE_MAXS let ASM work out the frames and stack sizes for the
        // hand-built constructor.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        // Each call defines its class in a new loader whose parent is the test's loader, so target
        // and CallbackInfo resolve to the classes the test itself uses.
        Class<?> mixed = new ClassLoader(DemosTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
        Object screen = mixed.getConstructor(types).newInstance(args);
        Method handler = mixed.getDeclaredMethod("disableBackgroundBlur", CallbackInfo.class);
        handler.setAccessible(true);
        // The callback is cancellable and named after the method the handler is placed at, and the
        // handler's decision is read back only through isCancelled.
        CallbackInfo info = new CallbackInfo("method_57734", true);
        handler.invoke(screen, info);
        return info.isCancelled();
    }
}
