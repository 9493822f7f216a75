package com.lr.jimuboxmobile.lib.network.network.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies that every client's JavaNetCookieJar receives and sends, kept in memory for the
 * life of the process.
 */
public class CookieJarStore {
    private static volatile CookieJarStore instance;

    private final List<Cookie> cookies = new ArrayList<>();

    private CookieJarStore() {
    }

    public static CookieJarStore getInstance() {
        if (instance == null) {
            synchronized (CookieJarStore.class) {
                if (instance == null) instance = new CookieJarStore();
            }
        }
        return instance;
    }

    /**
     * Replaces the stored cookie of the same name, domain and path. An expired cookie only removes
     * it, which is how the server deletes a cookie.
     */
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie old = it.next();
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            cookies.add(cookie);
        }
    }

    /**
     * The unexpired cookies whose domain, path and secure flag match the url.
     */
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Every stored cookie as "name=value; name=value", or "" when there is none.
     */
    public synchronized String getCookie() {
        StringBuilder builder = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (builder.length() > 0) builder.append("; ");
            builder.append(cookie.name()).append('=').append(cookie.value());
        }
        return builder.toString();
    }

    public synchronized void clearMemory() {
        cookies.clear();
    }
}
