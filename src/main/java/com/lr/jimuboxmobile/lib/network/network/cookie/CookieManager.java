/*
 * Lazily creates one process-wide cookie entry point that defaults to PrefsCookieStore but can be
 * swapped via setCookieStore. Reads and memory clearing go to CookieJarStore, while saveCookie
 * writes through to whichever store is currently set.
 */
package com.lr.jimuboxmobile.lib.network.network.cookie;

public class CookieManager {
    private static volatile CookieManager instance;

    private CookieStore cookieStore;

    private CookieManager() {
        cookieStore = PrefsCookieStore.getInstance();
    }

    public static CookieManager getInstance() {
        if (instance == null) {
            synchronized (CookieManager.class) {
                // Rechecked under the lock so two racing threads cannot both construct an
                // instance.
                if (instance == null) instance = new CookieManager();
            }
        }

        return instance;
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public String getCookie() {
        return CookieJarStore.getInstance().getCookie();
    }

    public void saveCookie(String cookie, boolean forceSave) {
        cookieStore.saveCookie(cookie, forceSave);
    }

    public void clearCookies() {
        CookieJarStore.getInstance().clearMemory();
    }
}
