/*
 * Checks the Room database against a fresh in-memory instance for each test. open builds it before
 * every test and close releases it afterwards, so no rows carry over between tests. Each test
 * writes through a DAO, reads back the one row that DAO returns, and then empties the tables,
 * either one DAO at a time with deleteAll or all at once with clearAllTables. The info helper
 * fixes every HelloInfo field except the index, the discount and the buttons, so the checks can
 * focus on converted columns such as BigDecimal, String arrays and Phone arrays.
 */
package com.lr.jimuboxmobile.lib.model.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.lr.jimuboxmobile.lib.model.db.dao.HelloAppDao;
import com.lr.jimuboxmobile.lib.model.db.dao.HelloInfoDao;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.lr.jimuboxmobile.lib.model.db.entity.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * The start-up settings the splash screen keeps in Room: the version from hello/app and the
 * settings from hello/info, stored and read back through the app's DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO calls run straight on the test thread. Without it,
        // Room refuses queries made on the main thread, which is where these tests run.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Closing discards the in-memory contents before the next test builds a new instance.
        db.close();
    }

    @Test
    public void settingsVersionIsReplacedAndCleared() {
        HelloAppDao dao = db.helloAppDao();
        // An empty table gives null rather than an exception, and the checks after deleteAll rely
        // on that.
        assertNull(dao.getVersion());

        // Inserting an equal HelloApp a second time must leave getVersion returning the same
        // single version.
        dao.insertHelloApp(new HelloApp("3"));
        dao.insertHelloApp(new HelloApp("3"));
        HelloApp stored = dao.getVersion();
        assertEquals("3", stored.getInfoVersion());
        // read back from the table it has not been compared yet
        assertTrue(stored.getNeedFetchInfo());

        // After deleteAll the read must fall back to null, as it did before the first insert.
        dao.deleteAll();
        assertNull(dao.getVersion());
    }

    @Test
    public void settingsRoundTripWithConvertedColumns() {
        HelloInfoDao dao = db.HelloInfoDao();
        // Every check below reads a column that info filled: index 1, discount 0.95, limit 20, two
        // buttons and one phone.
        assertNull(dao.getHelloInfo());

        dao.insertHelloInfo(info(1, "0.95", new String[]{"invest", "assign"}));
        HelloInfo read = dao.getHelloInfo();
        assertEquals(1, read.getIndex());
        assertTrue(read.getRecharge());
        assertFalse(read.getUMeng());
        // BigDecimal.equals also compares scale, so the value read back must keep the scale of
        // "0.95", not just its numeric value.
        assertEquals(new BigDecimal("0.95"), read.getAppCreditAssignMaxDiscount());
        assertEquals(20, read.getBatchCreditAssignLimit());
        // The order of the buttons must survive the stored column: invest at 0, then assign at 1.
        assertEquals("invest", read.getAppButtons()[0]);
        assertEquals("assign", read.getAppButtons()[1]);
        // The one Phone given to info comes back with its name and number unchanged.
        assertEquals(1, read.getPhones().length);
        assertEquals("客服热线", read.getPhones()[0].getName());
        assertEquals("400-000-0000", read.getPhones()[0].getPhone());
        assertEquals("https://m.example/link", read.getAccountlink());
        assertTrue(read.getAudit());

        // the same index replaces the row instead of adding a second one
        dao.insertHelloInfo(info(1, "0.9", new String[0]));
        // 0.9 must read back exactly, scale included, which shows the second insert replaced the
        // first row.
        assertEquals(new BigDecimal("0.9"), dao.getHelloInfo().getAppCreditAssignMaxDiscount());

        dao.deleteAll();
        assertNull(dao.getHelloInfo());
    }

    @Test
    public void clearAllTablesEmptiesBoth() {
        db.helloAppDao().insertHelloApp(new HelloApp("1"));
        db.HelloInfoDao().insertHelloInfo(info(1, "1", new String[0]));
        // clearAllTables empties every table of the database in one call, so both DAOs read null
        // afterwards.
        db.clearAllTables();
        assertNull(db.helloAppDao().getVersion());
        assertNull(db.HelloInfoDao().getHelloInfo());
    }

    /**
     * new BigDecimal(maxDiscount) keeps the scale of the text passed in, which the equals checks
     * depend on; the other arguments are fixed values that some assertions read back, such as the
     * limit 20.
     */
    private static HelloInfo info(int index, String maxDiscount, String[] buttons) {
        return new HelloInfo(index, true, true, true, false, false, "^[A-Za-z0-9_]{4,20}$", "^\\S{6,16}$",
                true, false, "", "", "", new BigDecimal(maxDiscount), 20, buttons, new BigDecimal("100"),
                new BigDecimal("100"), new Phone[]{new Phone("客服热线", "400-000-0000")}, "", "", true,
                "https://m.example/link");
    }
}
