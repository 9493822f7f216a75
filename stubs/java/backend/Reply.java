// Stand-in backend (not the product's server): one answer of the backend stand-in, either the
// JSON envelope that the app's network layer reads (ResponseModel: statusCode, errorMessage, data)
// or raw bytes such as a captcha image.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int httpStatus;
    final String contentType;
    final byte[] body;
    final List<String> cookies = new ArrayList<>();

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** statusCode 200 with the given data; ResponseModel.isSuccess() holds only for exactly 200. */
    public static Reply ok(Object data) {
        return envelope(200, 200, null, data);
    }

    /**
     * A refused request: HTTP 200 with the code and message in the envelope, so the app's converter
     * reads them; only a request that reaches no handler gets a matching HTTP status.
     */
    public static Reply fail(int code, String message) {
        return envelope(200, code, message, null);
    }

    static Reply envelope(int httpStatus, int code, String message, Object data) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("statusCode", code);
        model.put("errorMessage", message);
        model.put("data", data);
        byte[] json = GSON.toJson(model).getBytes(StandardCharsets.UTF_8);
        return new Reply(httpStatus, "application/json; charset=utf-8", json);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** Adds a Set-Cookie line, e.g. cookie(".JM.AUTH", key, -1) for a session cookie. */
    public Reply cookie(String name, String value, int maxAgeSeconds) {
        String line = name + "=" + value + "; Path=/";
        if (maxAgeSeconds >= 0) {
            line += "; Max-Age=" + maxAgeSeconds;
        }
        cookies.add(line);
        return this;
    }

    /** Thrown by a handler to refuse a request; the router turns it into fail(code, message). */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
