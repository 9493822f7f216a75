/*
 * Contract for stores that hold one cookie string and can be cleared in memory or fully.
 */
package com.lr.jimuboxmobile.lib.network.network.cookie;

public interface CookieStore {
    public String getCookie();
    public void saveCookie(String cookie, boolean forceSave);
    void clearMemory();
    public void clearAll();
}
