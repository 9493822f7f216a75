package com.lr.jimuboxmobile.lib.network.network.manager;

import com.lr.jimuboxmobile.lib.network.network.cookie.CookieManager;
import com.lr.jimuboxmobile.lib.network.rxmanager.RxManager;

/**
 * The screens' handle on the network session: the cookie string that web pages receive, clearing
 * the cookies after a rejected login, and releasing the cookies and tracked work when the app
 * exits.
 */
public class NetworkManager {

    private static volatile NetworkManager instance;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) instance = new NetworkManager();
            }
        }
        return instance;
    }

    public String getCookie() {
        return CookieManager.getInstance().getCookie();
    }

    public void clear() {
        CookieManager.getInstance().clearCookies();
    }

    public void release() {
        clear();
        RxManager.getInstance().release();
    }
}
