// Stand-in backend (not the product's server): the router of the backend stand-in. Handlers are
// registered by method and path ("api/v1/discoveries/list/{listType}"); the app's host prefixes
// (jimu/, p2p/, message/) all land on this one server, so a path that matches nothing is tried
// again without its first segment when that is one of them.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Router implements HttpHandler {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final List<String> HOST_PREFIXES = Arrays.asList("jimu", "p2p", "message");

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.replaceAll("^/+|[/?]+$", "").split("/");
            this.handler = handler;
        }

        boolean matches(String[] parts, Request request) {
            if (parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(parts[i])) {
                    return false;
                }
            }
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    request.pathParams.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Object lock;

    /** Handlers run one at a time while holding lock (the State). */
    public Router(Object lock) {
        this.lock = lock;
    }

    public Router get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
        return this;
    }

    public Router post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (lock) {
                reply = dispatch(request);
            }
        } catch (Reply.Failure f) {
            reply = Reply.fail(f.code, f.getMessage());
        } catch (Exception e) {
            reply = Reply.envelope(500, 500, "服务器错误: " + e, null);
        }
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        String[] parts = request.path.split("/");
        Reply reply = dispatch(request, parts);
        if (reply == null && parts.length > 1 && HOST_PREFIXES.contains(parts[0])) {
            reply = dispatch(request, Arrays.copyOfRange(parts, 1, parts.length));
        }
        if (reply == null) {
            return Reply.envelope(404, 404, "没有这个接口: " + request.method + " /" + request.path, null);
        }
        return reply;
    }

    /** The handler's reply, a 405 when only the method differs, or null when no path matches. */
    private Reply dispatch(Request request, String[] parts) throws Exception {
        boolean pathMatched = false;
        for (Route route : routes) {
            if (route.matches(parts, request)) {
                if (route.method.equals(request.method)) {
                    return route.handler.handle(request);
                }
                pathMatched = true;
            }
        }
        return pathMatched ? Reply.envelope(405, 405, "不支持 " + request.method + " /" + request.path, null) : null;
    }
}
