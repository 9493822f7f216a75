package host;

import backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The one backend stand-in of this JVM. AppRunner loads this class (and the package backend)
 * outside the Robolectric sandboxes, so every app process of a run talks to the same server and
 * a test reads the same state that the server answers from.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }
}
