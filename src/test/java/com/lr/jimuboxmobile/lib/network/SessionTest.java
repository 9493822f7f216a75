/*
 * Checks that cookies and the access key travel with requests made through the app's clients.
 * setUp empties the in-memory cookie store and registers three paths: login sets .JM.AUTH, logout
 * expires it with Max-Age=0, and account sets nothing, so what reaches /account shows what the
 * client sent. call builds a new client for every request, so a cookie that reaches /account must
 * have been kept beyond a single client instance. LocalServer keeps only the latest headers for
 * each path, so every check looks at the most recent account call.
 */
package com.lr.jimuboxmobile.lib.network;

import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.base.format.SharedUtil;
import com.lr.jimuboxmobile.lib.network.client.ApiClients;
import com.lr.jimuboxmobile.lib.network.network.cookie.CookieJarStore;
import com.lr.jimuboxmobile.lib.network.network.manager.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How the session is kept: the cookies the server sets are sent by every client until the server
 * expires them or the app clears them, and a stored access_key goes out as jm-authorization.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    interface TestApi {
        @GET("login") Observable<ResponseBody> login();
        @GET("logout") Observable<ResponseBody> logout();
        @GET("account") Observable<ResponseBody> account();
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The cookie store is shared through getInstance. Without clearing it, cookies from an
        // earlier test would be sent and the null checks would fail.
        CookieJarStore.getInstance().clearMemory();
        server = new LocalServer();
        server.answer("/login", 200, "{}", "Set-Cookie", ".JM.AUTH=abc; Path=/; HttpOnly");
        server.answer("/logout", 200, "{}", "Set-Cookie", ".JM.AUTH=; Path=/; Max-Age=0");
        server.answer("/account", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new client for each call, as the repos make them. */
    private void call(String path) {
        TestApi api = ApiClients.Companion.createApi(server.baseUrl(), TestApi.class);
        Observable<ResponseBody> call = path.equals("login") ? api.login()
                : path.equals("logout") ? api.logout() : api.account();
        // blockingFirst finishes the request on the test thread, and closing the body releases the
        // response.
        call.blockingFirst().close();
    }

    @Test
    public void sessionCookieIsSentUntilExpiredOrCleared() {
        call("login");
        call("account");
        // The Cookie header carries only name=value, without the Path or HttpOnly attributes.
        assertEquals(Collections.singletonList(".JM.AUTH=abc"), server.requestHeader("/account", "Cookie"));
        // NetworkManager reports the same cookie as one string.
        assertEquals(".JM.AUTH=abc", NetworkManager.getInstance().getCookie());

        call("logout");
        call("account");
        // A null list means no Cookie header reached the server at all.
        assertNull(server.requestHeader("/account", "Cookie"));
        // With no cookie left, getCookie gives an empty string, not null.
        assertEquals("", NetworkManager.getInstance().getCookie());

        call("login");
        // clear drops the cookie set by the second login without any expiry from the server.
        NetworkManager.getInstance().clear();
        call("account");
        assertNull(server.requestHeader("/account", "Cookie"));
    }

    @Test
    public void storedAccessKeyIsSentAsAuthorizationHeader() {
        // The key is stored only after this client is built, and the same client later sends no
        // header once the key is emptied, so the key is read for each request.
        TestApi api = ApiClients.Companion.createPlainApi(server.baseUrl(), TestApi.class);
        SharedUtil.Companion.putString("access_key", "key-1");
        api.account().blockingFirst().close();
        assertEquals(Collections.singletonList("key-1"), server.requestHeader("/account", "jm-authorization"));

        // An empty key leaves the header out entirely rather than sending it empty.
        SharedUtil.Companion.putString("access_key", "");
        api.account().blockingFirst().close();
        assertNull(server.requestHeader("/account", "jm-authorization"));
    }
}
