package net.obrabex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/**
 * Plays a session through the game stand-in's launcher, as a player would type it, and returns
 * what it printed.
 */
public final class Session {
    private Session() {
    }

    public static String run(String... commands) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            Main.run(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)),
                new PrintStream(bytes, true, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        String out = bytes.toString(StandardCharsets.UTF_8);
        if (out.contains("[error]")) {
            throw new AssertionError("the session failed:\n" + out);
        }
        return out;
    }

    /** The last line that starts with the prefix, or null. */
    public static String last(String out, String prefix) {
        String found = null;
        for (String line : out.split("\n")) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        return found;
    }
}
