// Stand-in backend (not the product's server): one parsed request to the backend stand-in:
// method, path, path parameters, query and form/JSON parameters, headers and cookies.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    /** Header that carries LoginUser.access_key (the app's HeaderInterceptor). */
    public static final String AUTH_HEADER = "jm-authorization";
    /** Session cookie name (one of the names the app's cookie store knows). */
    public static final String AUTH_COOKIE = ".JM.AUTH";

    public final String method;
    public final String path;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getPath();
        this.path = rawPath.replaceAll("^/+|/+$", "");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && !text.trim().isEmpty()) {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text);
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String line : cookieHeaders) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(urlDecode(key), urlDecode(value));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** A path parameter such as {listType}. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A query, form or JSON parameter, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A required parameter; a missing or blank one refuses the request with 400. */
    public String require(String name) {
        String v = param(name);
        if (v.isEmpty()) {
            throw new Reply.Failure(400, "缺少参数 " + name);
        }
        return v;
    }

    /**
     * The plain text of a Base64-encoded parameter (the app sends fields named encoded* this way,
     * Android's Base64.DEFAULT adding a line break); "" when absent.
     */
    public String decoded(String name) {
        String v = param(name);
        if (v.isEmpty()) {
            return v;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            throw new Reply.Failure(400, "参数 " + name + " 编码错误");
        }
    }

    /** The caller's address; a captcha belongs to the address that fetched it. */
    public String clientAddress() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** The session key: the jm-authorization header, else the .JM.AUTH cookie; null when neither. */
    public String authKey() {
        String key = header(AUTH_HEADER);
        if (key == null || key.isEmpty()) {
            key = cookie(AUTH_COOKIE);
        }
        return key == null || key.isEmpty() ? null : key;
    }
}
