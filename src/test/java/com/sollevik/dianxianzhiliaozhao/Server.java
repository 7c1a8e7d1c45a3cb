package com.sollevik.dianxianzhiliaozhao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;

import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the server stand-in on HttpConstants.HOST, and the main looper until a condition holds. */
public final class Server {
    private static Process process;

    public static void start() throws Exception {
        URI host = URI.create(HttpConstants.HOST);
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(host.getPort()))
                .inheritIO().start();
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket(host.getHost(), host.getPort())) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(25);
            }
        }
        throw new IllegalStateException("server did not start");
    }

    public static void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
