/*
 * JUnit class hooks start a Python process that serves on HOST's port before the tests of a
 * subclass, and end it after the last one. Tests that need a failing request call stop and start
 * themselves. data reads expected values from stubs/server/data.json. waitFor advances the main
 * looper while the process answers in the background.
 */
package com.sollevik.dianxianzhiliaozhao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.FileReader;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the server stand-in on HttpConstants.HOST around each test class that extends it, and the
 * main looper until a condition holds.
 */
public abstract class Server {
    private static Process process;

    @BeforeClass
    public static void start() throws Exception {
        URI host = URI.create(HttpConstants.HOST);
        // The paths are relative to the working directory, so tests must run from the module root.
        // The port comes from HOST, so the app and the process agree on it.
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(host.getPort()))
                .inheritIO().start();
        // Tries to connect up to 200 times, 25 ms apart (about 5 s), and returns as soon as the
        // port accepts a connection.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket(host.getHost(), host.getPort())) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(25);
            }
        }
        throw new IllegalStateException("server did not start");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Waiting for the process to exit after destroy means it is gone before a later start
        // launches another on the same port.
        process.destroy();
        process.waitFor();
    }

    /** The field of each entry in a list of the server's data, or of those whose key has value. */
    public static List<String> data(String list, String field, String key, String value) throws Exception {
        List<String> values = new ArrayList<>();
        for (JsonElement entry : new JsonParser().parse(new FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonArray(list)) {
            // A null key keeps every entry. Otherwise value must not be null, and an entry that
            // lacks key throws.
            if (key == null || value.equals(entry.getAsJsonObject().get(key).getAsString())) {
                values.add(entry.getAsJsonObject().get(field).getAsString());
            }
        }
        return values;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round gives 10 ms of looper time to run posted and delayed work, then sleeps 10 ms
        // of real time so network threads can reply, for at most 1000 rounds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that became true during the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
