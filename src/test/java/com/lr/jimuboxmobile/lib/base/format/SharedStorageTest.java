/*
 * Runs under Robolectric, handing the application context to AppContextHolder before each test.
 * SharedUtil's companion methods then read and write preferences, in the default file or in named
 * ones, and store beans as JSON. DiskCache.get(context) is called twice in one test, so a value
 * put through one handle is read back through another.
 */
package com.lr.jimuboxmobile.lib.base.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lr.jimuboxmobile.lib.base.cache.DiskCache;
import com.lr.jimuboxmobile.lib.model.db.entity.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * What the app keeps between runs outside the database: preference values reached through the
 * application context, beans stored as JSON, and objects in the disk cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStorageTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Must run before any SharedUtil call that takes no context, since those calls reach
        // preferences through the held context.
        AppContextHolder.init(context);
    }

    @Test
    public void preferencesUseTheHeldContextAndSeparateNamedFiles() {
        SharedUtil.Companion.putString(SharedUtil.KYE_ACCESS_KEY, "k-1");
        // getJMAthour returns the value stored under KYE_ACCESS_KEY; the argument passed is not
        // what comes back.
        assertEquals("k-1", SharedUtil.Companion.getJMAthour("ignored"));
        // The named file is separate from the default one: the key written to the default file
        // reads as "" in "session-a", and "token" written to "session-a" reads as "" from the
        // default file.
        assertEquals("", SharedUtil.Companion.getStringWithName("session-a", SharedUtil.KYE_ACCESS_KEY));
        SharedUtil.Companion.putStringWithName("session-a", "token", "t-9");
        assertEquals("t-9", SharedUtil.Companion.getStringWithName("session-a", "token"));
        assertEquals("", SharedUtil.Companion.getString("token"));
    }

    @Test
    public void beansSurviveAsJsonAndMalformedTextReadsAsNull() {
        SharedUtil.Companion.putBeanToJson(context, SharedUtil.KEY_USER_CUSTOMER, new Phone("客服热线", "400-000-0000"));
        Phone phone = SharedUtil.Companion.getJsonToBean(context, SharedUtil.KEY_USER_CUSTOMER, Phone.class);
        assertEquals("400-000-0000", phone.getPhone());
        // The same key is overwritten with broken JSON, and getJsonToBean then returns null
        // instead of throwing.
        SharedUtil.Companion.putString(SharedUtil.KEY_USER_CUSTOMER, "{not json");
        assertNull(SharedUtil.Companion.getJsonToBean(context, SharedUtil.KEY_USER_CUSTOMER, Phone.class));
    }

    @Test
    public void diskCacheKeepsSerializableObjectsPerKey() throws Exception {
        DiskCache cache = DiskCache.get(context);
        ArrayList<Phone> phones = new ArrayList<>();
        phones.add(new Phone("客服热线", "400-000-0000"));
        // The list is stored under "ApiUpdate" and read back through a second DiskCache.get handle
        // for the same context.
        cache.put("ApiUpdate", phones);
        @SuppressWarnings("unchecked")
        ArrayList<Phone> read = (ArrayList<Phone>) DiskCache.get(context).getAsObject("ApiUpdate");
        assertEquals("客服热线", read.get(0).getName());
        // A key that was never written reads as null.
        assertNull(cache.getAsObject("missing"));
    }
}
