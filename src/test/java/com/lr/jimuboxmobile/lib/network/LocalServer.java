package com.lr.jimuboxmobile.lib.network;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A loopback HTTP server for the network tests: each path answers with the status, body and
 * headers registered for it, and the headers of the last request to each path are kept.
 */
final class LocalServer {
    private final HttpServer server;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    final Map<String, Headers> lastRequest = new ConcurrentHashMap<>();

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            lastRequest.put(path, exchange.getRequestHeaders());
            Object[] answer = answers.get(path);
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            for (int i = 2; i + 1 < answer.length; i += 2) {
                exchange.getResponseHeaders().add((String) answer[i], (String) answer[i + 1]);
            }
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** headers: name, value, name, value ... */
    void answer(String path, int status, String body, String... headers) {
        Object[] answer = new Object[2 + headers.length];
        answer[0] = status;
        answer[1] = body;
        System.arraycopy(headers, 0, answer, 2, headers.length);
        answers.put(path, answer);
    }

    String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    List<String> requestHeader(String path, String name) {
        return lastRequest.get(path).get(name);
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper, where results are delivered, until done or ten seconds pass. */
    static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
