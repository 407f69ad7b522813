package com.cylerex.skradio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the stand-in servers from stubs/ on this machine once per test run, and waits on the app's threads. */
public final class LocalServers {
    /** The app's api_base_url names 8089; a scratch copy that changes it passes -Dapi.port. */
    public static final int API_PORT = Integer.getInteger("api.port", 8089);
    public static final int STREAM_PORT = Integer.getInteger("stream.port", 8765);
    private static Path apiData;
    private static boolean streaming;

    private LocalServers() {
    }

    /** Starts the radio API stand-in with the given data (stubs/radioapi/data.json when null). */
    public static synchronized void startApi(String dataJson) throws IOException {
        // The process starts once per test run; later calls only rewrite the data file whose path
        // the server was given, so each test can swap in its own stations.
        if (apiData == null) {
            apiData = Files.createTempFile("radioapi", ".json");
            start(API_PORT, "stubs/radioapi/server.py", String.valueOf(API_PORT), apiData.toString());
        }
        String json = dataJson != null ? dataJson : new String(Files.readAllBytes(Paths.get("stubs/radioapi/data.json")), StandardCharsets.UTF_8);
        Files.write(apiData, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the stream stand-in; a station plays http://localhost:STREAM_PORT/any.mp3?title=Artist%20-%20Song. */
    public static synchronized String startStream() throws IOException {
        if (!streaming) {
            start(STREAM_PORT, "stubs/stream/icy_server.py", String.valueOf(STREAM_PORT));
            streaming = true;
        }
        return "http://localhost:" + STREAM_PORT + "/";
    }

    static void start(int port, String... command) throws IOException {
        // Any server already on the port would answer in place of the stub, so this stops rather
        // than testing against it.
        if (listening(port)) {
            throw new IllegalStateException("port " + port + " is taken: stop the server running there");
        }
        String[] args = new String[command.length + 1];
        args[0] = "python3";
        System.arraycopy(command, 0, args, 1, command.length);
        // Output is discarded, so the child never blocks on a full pipe that nothing reads.
        Process process = new ProcessBuilder(args).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Kills the child when the JVM exits; nothing stops it sooner.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Waits at most 100 × 50 ms = 5 s for the port to accept, and returns even if the server
        // never comes up.
        for (int i = 0; i < 100 && !listening(port); i++) {
            sleep(50);
        }
    }

    static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Drops the shared AndroidViewModel factory, which would keep an earlier test's Application (and its preferences). */
    public static void resetViewModelFactory() throws ReflectiveOperationException {
        // The field is private; getDeclaredField throws NoSuchFieldException if it is absent.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, for up to 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // 400 rounds of 100 ms looper time give 40 s of simulated time, but the 20 s limit counts
        // only the real 50 ms sleeps. Those sleeps give the app's background threads and the local
        // servers real time to answer.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
