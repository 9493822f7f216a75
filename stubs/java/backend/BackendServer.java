// Stand-in backend (not the product's server): a small HTTP server on 127.0.0.1 that stands in for
// the app's servers. It keeps its state in memory (State) and answers in the envelope the app's
// network layer reads; each area of endpoints is one class that registers its handlers here.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state = new State();
    private final AppArea app = new AppArea(state);

    private BackendServer(int port) throws IOException {
        // The app's client keeps an idle connection in its pool for 5 minutes (OkHttp's default) and
        // does not retry a call that fails on it: the server keeps one open longer than its own
        // 30 s, so that a call after a pause finds it open. Read once, by the JVM's first server.
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Router router = new Router(state);
        app.register(router);
        new AccountArea(state).register(router);
        new WebArea(state).register(router);
        new CmbcArea(state).register(router);
        new BankArea(state).register(router);
        new ProjectArea(state).register(router);
        new VenusArea(state).register(router);
        new MarsArea(state).register(router);
        new CreditAssignArea(state).register(router);
        new UserArea(state).register(router);
        new PointsArea(state).register(router);
        new MessageArea(state).register(router);
        new MissionArea(state).register(router);
        new RedPacketArea(state).register(router);
        new LegacyArea(state).register(router);
        server.createContext("/", router);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public State state() {
        return state;
    }

    /** The app-start area: bottom navigation icons and message reminders. */
    public AppArea app() {
        return app;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value for every host setting of the app. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Port from the first argument, else -Dbackend.port, else BACKEND_PORT, else 8089. */
    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        BackendServer backend = start(port == null || port.isEmpty() ? DEFAULT_PORT : Integer.parseInt(port));
        State.User demo = backend.state().addUser("13800000000", "abc12345");
        demo.balance = new BigDecimal("10000.00");
        demo.profilePic = backend.baseUrl() + "avatar/" + demo.id + "/0/120";
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
        System.out.println("[backend] demo user " + demo.mobile + " / " + demo.password);
        Thread.currentThread().join();
    }
}
