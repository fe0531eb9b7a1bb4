// Stand-in for the game's launcher (with Fabric Loader's part): loads the mod as Fabric does, then runs the
// client on a player's input typed as commands, one a line, as the README's Start section sets them out.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.GameData;
import net.minecraft.class_1799;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.lwjgl.glfw.GLFW;

public final class Main {
    /** Fabric loads the mod once; later runs in the same JVM (the tests) start a new client only. */
    private static boolean modLoaded;

    private final class_310 client;
    private final PrintStream out;
    private int mouseX = -1;
    private int mouseY = -1;

    private Main(PrintStream out) {
        this.out = out;
        this.client = new class_310(854, 480, out);
        // Unlike the real launcher, which opens at the title screen, the client here starts
        // already in an overworld, with no server, and its player's abilities set to creative
        // mode.
        class_638 world = new class_638(class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld")),
            GameData.worldRegistries());
        client.field_1687 = world;
        client.field_1724 = new class_746(client, world);
        client.field_1724.method_31549().field_7477 = true;
    }

    public static void main(String[] args) throws Exception {
        run(System.in, System.out);
    }

    /** Starts the client, loads the mod and plays the commands read from input. */
    public static void run(InputStream in, PrintStream out) throws Exception {
        System.setProperty("org.lwjgl.util.NoChecks", "true");
        Main game = new Main(out);
        if (!modLoaded) {
            loadMod();
            modLoaded = true;
        }
        // In the game this call runs the client's loop until it shuts down; the commands below run
        // only because it returns here.
        game.client.method_1514();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                game.command(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "");
            } catch (RuntimeException e) {
                out.println("[error] " + line + ": " + e);
            }
        }
    }

    /** What Fabric Loader does for a client mod: read fabric.mod.json, create the client entrypoint, call it. */
    private static void loadMod() throws Exception {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only plain string entries of the client list are read, and main entrypoints are
            // never run, whereas Fabric Loader also accepts object entries naming an adapter and
            // calls the main entrypoints before the client ones.
            for (var entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ClientModInitializer init = (ClientModInitializer) Class.forName(entry.getAsString())
                    .getDeclaredConstructor().newInstance();
                init.onInitializeClient();
            }
        }
    }

    private void command(String name, String rest) {
        String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        switch (name) {
            case "gamemode" -> player.method_31549().field_7477 = a[0].equals("creative");
            case "give" -> {
                class_1792 item = class_7923.field_41178.method_17966(class_2960.method_60654(a[0]))
                    .orElseThrow(() -> new IllegalArgumentException("unknown item " + a[0]));
                int count = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                player.method_31548().method_5447(player.method_31548().method_67532(), new class_1799(item, count));
            }
            case "tp" -> player.teleport(new class_2338(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2])));
            case "slot" -> player.method_31548().field_7545 = Integer.parseInt(a[0]);
            case "key" -> {
                boolean ctrl = rest.startsWith("ctrl+");
                int key = keyCode(ctrl ? rest.substring(5) : rest);
                if (screen != null) {
                    screen.method_25404(key, 0, ctrl ? GLFW.GLFW_MOD_CONTROL : 0);
                } else {
                    class_304.method_1420(key);
                }
            }
            case "type" -> {
                for (char c : rest.toCharArray()) {
                    if (client.field_1755 != null) {
                        client.field_1755.method_25400(c, 0);
                    }
                }
            }
            case "click" -> {
                mouseX = Integer.parseInt(a[0]);
                mouseY = Integer.parseInt(a[1]);
                int button = a.length > 2 ? Integer.parseInt(a[2]) : 0;
                if (screen != null) {
                    screen.method_25402(mouseX, mouseY, button);
                }
                if (client.field_1755 == screen && screen != null) {
                    screen.method_25406(mouseX, mouseY, button);
                }
            }
            case "drag" -> {
                int x1 = Integer.parseInt(a[0]);
                int y1 = Integer.parseInt(a[1]);
                mouseX = Integer.parseInt(a[2]);
                mouseY = Integer.parseInt(a[3]);
                if (screen != null) {
                    screen.method_25402(x1, y1, 0);
                    screen.method_25403(mouseX, mouseY, 0, mouseX - x1, mouseY - y1);
                    screen.method_25406(mouseX, mouseY, 0);
                }
            }
            case "scroll" -> {
                mouseX = Integer.parseInt(a[0]);
                mouseY = Integer.parseInt(a[1]);
                if (screen != null) {
                    screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(a[2]));
                }
            }
            case "tick" -> {
                for (int i = a.length > 0 ? Integer.parseInt(a[0]) : 1; i > 0; i--) {
                    client.method_1574();
                }
            }
            case "screen" -> {
                if (screen == null) {
                    out.println("[draw] no screen");
                    return;
                }
                class_332 context = new class_332();
                screen.method_25394(context, mouseX, mouseY, 0);
                context.drawn().forEach(d -> out.println("[draw] " + d));
            }
            case "held" -> out.println("[held] " + player.method_6047());
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static int keyCode(String name) {
        try {
            return GLFW.class.getField("GLFW_KEY_" + name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown key " + name);
        }
    }
}
