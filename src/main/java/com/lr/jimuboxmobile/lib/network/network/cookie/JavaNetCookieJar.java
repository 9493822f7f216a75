/*
 * Adapts OkHttp's cookie callbacks to the shared CookieJarStore: each cookie from a response is
 * saved against its URL, and each request loads whatever that store returns for the URL. The store
 * is fetched lazily on the first callback. Two private helpers build a Cookie header map from
 * CookieManager's string and parse a cookie header string into OkHttp cookies scoped to the
 * request host.
 */
package com.lr.jimuboxmobile.lib.network.network.cookie;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

public class JavaNetCookieJar implements CookieJar {
    private final CookieHandler cookieHandler;

    public JavaNetCookieJar(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    private CookieJarStore cookieStore;

    @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        ensureStore();
        // A null or empty list saves nothing.
        if (cookies != null && cookies.size() > 0) {
            for(Cookie cookie : cookies) {
                cookieStore.saveCookie(url, cookie);
            }
        }

    }

    /**
     * Resolves the singleton on first use, so both callbacks call it before touching cookieStore.
     */
    private void ensureStore() {
        if (cookieStore == null) {
            cookieStore = CookieJarStore.getInstance();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        ensureStore();
        return cookieStore.loadForRequest(url);
    }

    private Map<String, List<String>> buildCookieHeaders() {
        Map<String, List<String>> result = new HashMap<>();
        String cookie = CookieManager.getInstance().getCookie();
        // With no stored cookie the map stays empty rather than holding an empty header list.
        if (cookie == null) {
            return result;
        }

        List<String> headers = new ArrayList<>();
        headers.add(cookie);
        result.put("Cookie", headers);

        return result;
    }

    private List<Cookie> parseSetCookie(HttpUrl url, String field) {
        List<Cookie> result = new ArrayList<>();

        int pos = 0;
        int limit = field.length();
        int cookiePairEnd, pairEqualsSign;
        while (pos < limit) {
            // Each pair ends at the next ';' or ',' or the string end; e.g. for a=1; $Path=/;
            // b="x" the loop yields a=1, skips $Path, then yields b=x.
            cookiePairEnd = Util.delimiterOffset(field,pos,limit,";,");
            pairEqualsSign = Util.delimiterOffset(field,pos,cookiePairEnd,'=');
            String name = Util.trimSubstring(field,pos,pairEqualsSign);
            // Skip attributes such as $Version, $Path and $Domain
            if (name.startsWith("$")) {
                pos = cookiePairEnd + 1;
                continue;
            }

            String value;
            // A name with no '=' before the pair end gets an empty value.
            if (pairEqualsSign < cookiePairEnd) {
                value = Util.trimSubstring(field,pairEqualsSign + 1,cookiePairEnd);
            } else {
                value = "";
            }

            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            Cookie cookie = new Cookie.Builder()
                                  .name(name)
                                  .value(value)
                                  .domain(url.host())
                                  .build();
            result.add(cookie);
            pos = cookiePairEnd + 1;
        }
        return result;
    }
}
