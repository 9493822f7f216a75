package com.lr.jimuboxmobile.lib.common.util;

import com.lr.jimuboxmobile.lib.common.session.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The saved session token: PreferenceHelper keeps it under "tokennew" of the "jimubox" file, so
 * saving, reading and clearing must all go to that key.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {

    @Before
    public void setUp() {
        AppState.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tokenIsReadBackUntilCleared() {
        assertNull(SessionUtils.getToken());

        SessionUtils.saveToken("tok-123");
        assertEquals("tok-123", SessionUtils.getToken());

        SessionUtils.clearToken();
        assertNull(SessionUtils.getToken());
    }
}
