/*
 * Checks JimuboxEnv's companion as a login session. Gson parses a LoginUser and passes it to
 * login, after which the getters return its login flag, token, access key and user name;
 * setNullUser then resets them.
 */
package com.lr.jimuboxmobile.lib.common.base;

import com.google.gson.Gson;
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.common.bean.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login session as JimuboxEnv keeps it: a login stores the user, the token and the access key,
 * and logging out (setNullUser) drops them again.
 */
@RunWith(RobolectricTestRunner.class)
public class JimuboxEnvSessionTest {

    @Before
    public void setUp() {
        // Registers the Robolectric application in AppContextHolder before each test, ahead of any
        // JimuboxEnv call.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginIsKeptUntilTheUserIsCleared() {
        // Gson maps these serialized keys into LoginUser: access_key becomes the access key that
        // getJMAthour reads back, and tokenX becomes the token.
        LoginUser user = new Gson().fromJson("{\"loginStatus\":true,\"access_key\":\"ak-1\",\"tokenX\":\"tok-1\","
                + "\"basicInfo\":{\"userName\":\"alice\"}}", LoginUser.class);
        JimuboxEnv.Companion.login(user);

        assertTrue(JimuboxEnv.Companion.getIsLogin());
        assertEquals("tok-1", JimuboxEnv.Companion.getToken());
        assertEquals("ak-1", JimuboxEnv.Companion.getJMAthour());
        assertEquals("alice", JimuboxEnv.Companion.getBasicInfo().getUserName());
        assertEquals("alice", JimuboxEnv.Companion.getLoginUser().getBasicInfo().getUserName());
        // The session id is the user name, not the token.
        assertEquals("alice", JimuboxEnv.Companion.getSessionId());

        JimuboxEnv.Companion.setNullUser();

        assertFalse(JimuboxEnv.Companion.getIsLogin());
        // After logout the token reads back as an empty string, not null, while the user objects
        // read back as null.
        assertEquals("", JimuboxEnv.Companion.getToken());
        assertNull(JimuboxEnv.Companion.getBasicInfo());
        assertNull(JimuboxEnv.Companion.getLoginUser());
    }
}
