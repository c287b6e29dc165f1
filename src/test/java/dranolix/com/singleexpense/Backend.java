package dranolix.com.singleexpense;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;

import backend.BackendServer;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.webservice.ApiHandler;

/**
 * The backend stand-in shared by the tests: one server, started on first use, with the app pointed
 * at it (ApiHandler reads Constant.str_BaseUrl once, and tests in one JVM may share its static
 * state, so the app is pointed at this one server for all of them).
 */
public final class Backend {

    private static BackendServer server;
    private static int port;

    private Backend() {
    }

    public static synchronized BackendServer get() throws IOException {
        if (server == null) {
            server = new BackendServer(0);
            port = URI.create(server.baseUrl()).getPort();
            Constant.str_BaseUrl = server.baseUrl();
            // A request made before (another test opening a screen that fetches) may have built the
            // service for the former address: as on a fresh start, it is built again for this one.
            try {
                Field service = ApiHandler.class.getDeclaredField("apiService");
                service.setAccessible(true);
                service.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Runs the action with the server down, then starts it again on the same address. */
    public static synchronized void down(Runnable action) throws IOException {
        get().stop();
        try {
            action.run();
        } finally {
            server = new BackendServer(port);
        }
    }
}
