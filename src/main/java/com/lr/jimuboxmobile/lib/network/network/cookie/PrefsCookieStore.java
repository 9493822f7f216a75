/*
 * Singleton CookieStore that persists a single cookie string under one key through SharedUtil, so
 * getCookie and getStoredCookie both return the last saved value. clearMemory empties only the
 * in-memory map, while clearAll also overwrites the persisted string with an empty one.
 */
package com.lr.jimuboxmobile.lib.network.network.cookie;

import com.lr.jimuboxmobile.lib.base.format.SharedUtil;
import com.lr.jimuboxmobile.lib.base.format.UserLoginStatus;

import java.util.HashMap;
import java.util.Map;

public class PrefsCookieStore implements CookieStore {
    private static final String COOKIE_KEY = "cachCookie";
    private static final String[] COOKIE_ATTRIBUTE_NAMES = {".JM.AUTH", "ForumTicket", "juhs", "Version", "abs", "bs", "Path", "tr", "Domain", "Expires"};
    private static final String ABS_KEY = "abs";
    private static final String BS_KEY = "bs";
    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private static volatile PrefsCookieStore instance;

    private Map<String, String> cookies = new HashMap<>();

    private PrefsCookieStore() {
    }

    public static PrefsCookieStore getInstance() {
        if (instance == null) {
            synchronized (PrefsCookieStore.class) {
                if (instance == null) {
                    instance = new PrefsCookieStore();
                }
            }
        }
        return instance;
    }

    @Override
    public String getCookie() {
        return SharedUtil.Companion.getString(COOKIE_KEY);
    }

    public String getStoredCookie() {
        return getCookie();
    }

    // An empty cookie only overwrites the stored one while no user is logged in
    @Override
    public void saveCookie(String cookie, boolean forceSave) {
        // cookie must not be null, since isEmpty is called on it; e.g. saving "" while logged in
        // keeps the old value, while a non-empty value is always written.
        if (!cookie.isEmpty() || !UserLoginStatus.Companion.isLogin()) {
            SharedUtil.Companion.putString(COOKIE_KEY, cookie);
        }
    }

    @Override
    public void clearMemory() {
        if (!this.cookies.isEmpty()) {
            this.cookies.clear();
        }
    }

    @Override
    public void clearAll() {
        if (!this.cookies.isEmpty()) {
            this.cookies.clear();
        }
        // The persisted cookie is overwritten with an empty string regardless of login state,
        // unlike saveCookie.
        SharedUtil.Companion.putString(COOKIE_KEY, "");
    }
}
