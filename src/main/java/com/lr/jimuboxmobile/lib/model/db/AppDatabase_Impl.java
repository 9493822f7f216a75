package com.lr.jimuboxmobile.lib.model.db;

import android.arch.persistence.room.o;
import android.arch.persistence.room.w;
import android.arch.persistence.room.y;

import com.lr.jimuboxmobile.lib.model.db.dao.AppDaoImpl;
import com.lr.jimuboxmobile.lib.model.db.dao.HelloAppDao;
import com.lr.jimuboxmobile.lib.model.db.dao.HelloInfoDao;
import com.lr.jimuboxmobile.lib.model.db.dao.InfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    private volatile HelloAppDao helloAppDao;
    private volatile HelloInfoDao helloInfoDao;

    @Override
    protected android.arch.persistence.a.d_2 b(android.arch.persistence.room.d_2 configuration) {
        // Schema version 1 is passed here. The create SQL, the column checks and both hash strings
        // all describe this version, so a column change must update all of them together.
        y delegate = new y(configuration, new y.a_2(1) {
            @Override
            public void b(android.arch.persistence.a.c_2 db) {
                // IF NOT EXISTS lets this run on a file that already holds the table without
                // failing.
                db.c("CREATE TABLE IF NOT EXISTS `hello_app` (`version` TEXT NOT NULL, PRIMARY KEY(`version`))");
                db.c("CREATE TABLE IF NOT EXISTS `hello_info` (`index` INTEGER NOT NULL, `Recharge` INTEGER NOT NULL, `Withdraw` INTEGER NOT NULL, `Coupon` INTEGER NOT NULL, `UMeng` INTEGER NOT NULL, `CharityEnable` INTEGER NOT NULL, `UserNameRegex` TEXT NOT NULL, `PasswordRegex` TEXT NOT NULL, `RedBagEnable` INTEGER NOT NULL, `XplanEnable` INTEGER NOT NULL, `CurrencyTotalEnableDesc` TEXT NOT NULL, `InvestmentSuccessUrl` TEXT NOT NULL, `BatchCreditAssignFeeDesc` TEXT NOT NULL, `AppCreditAssignMaxDiscount` TEXT NOT NULL, `BatchCreditAssignLimit` INTEGER NOT NULL, `AppButtons` TEXT NOT NULL, `CreditAssignMinTransferAmount` TEXT NOT NULL, `CreditAssignMinRemainAmount` TEXT NOT NULL, `Phones` TEXT NOT NULL, `NewbieGuideUrl` TEXT NOT NULL, `AboutJimuUrl` TEXT NOT NULL, `Audit` INTEGER NOT NULL, `accountlink` TEXT NOT NULL, PRIMARY KEY(`index`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string is the same as the first hash passed to the helper below.
                // Changing one without the other makes the stored value and the expected value
                // disagree.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"723017d68986a67bb87eb9fd851f8f55\")");
            }

            @Override
            public void a(android.arch.persistence.a.c_2 db) {
                // IF EXISTS keeps the drop from failing when a table was never created.
                db.c("DROP TABLE IF EXISTS `hello_app`");
                db.c("DROP TABLE IF EXISTS `hello_info`");
            }

            @Override
            protected void d(android.arch.persistence.a.c_2 db) {
                // The list may be null, and then no callbacks run. Its size is read once before
                // the loop.
                if (AppDatabase_Impl.this.d != null) {
                    int _size = AppDatabase_Impl.this.d.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((w.b_2) AppDatabase_Impl.this.d.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void c(android.arch.persistence.a.c_2 db) {
                // The handle is stored before a(db) and the callbacks run, so those calls see it
                // already set.
                AppDatabase_Impl.this.b = db;
                AppDatabase_Impl.this.a(db);
                if (AppDatabase_Impl.this.d != null) {
                    int _size = AppDatabase_Impl.this.d.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((w.b_2) AppDatabase_Impl.this.d.get(_i)).b(db);
                    }
                }
            }

            @Override
            protected void e(android.arch.persistence.a.c_2 db) {
                HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsHelloApp = new HashMap<>(1);
                // Here version is primary-key position 1, matching PRIMARY KEY(`version`) for
                // hello_app.
                _columnsHelloApp.put("version", new android.arch.persistence.room.c.b_2.a_2("version", "TEXT", true, 1));
                HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysHelloApp = new HashSet<>(0);
                HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesHelloApp = new HashSet<>(0);
                android.arch.persistence.room.c.b_2 _infoHelloApp = new android.arch.persistence.room.c.b_2("hello_app", _columnsHelloApp, _foreignKeysHelloApp, _indicesHelloApp);
                android.arch.persistence.room.c.b_2 _existingHelloApp = android.arch.persistence.room.c.b_2.a(db, "hello_app");
                // The expected table must match what is read back from the file: column names,
                // types, not-null flags and primary-key positions. Any drift between the create
                // SQL and these entries throws when the database opens.
                if (!_infoHelloApp.equals(_existingHelloApp)) {
                    throw new IllegalStateException("Migration didn't properly handle hello_app(com.lr.jimuboxmobile.lib.model.db.entity.HelloApp).\n Expected:\n" + _infoHelloApp + "\n Found:\n" + _existingHelloApp);
                }
                // The capacity of 23 equals the number of hello_info columns declared in the
                // create SQL.
                HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsHelloInfo = new HashMap<>(23);
                // The last argument is the column's position in the primary key. Here index is 1
                // and every other column is 0, matching PRIMARY KEY(`index`) in the create
                // statement.
                _columnsHelloInfo.put("index", new android.arch.persistence.room.c.b_2.a_2("index", "INTEGER", true, 1));
                _columnsHelloInfo.put("Recharge", new android.arch.persistence.room.c.b_2.a_2("Recharge", "INTEGER", true, 0));
                _columnsHelloInfo.put("Withdraw", new android.arch.persistence.room.c.b_2.a_2("Withdraw", "INTEGER", true, 0));
                _columnsHelloInfo.put("Coupon", new android.arch.persistence.room.c.b_2.a_2("Coupon", "INTEGER", true, 0));
                _columnsHelloInfo.put("UMeng", new android.arch.persistence.room.c.b_2.a_2("UMeng", "INTEGER", true, 0));
                _columnsHelloInfo.put("CharityEnable", new android.arch.persistence.room.c.b_2.a_2("CharityEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("UserNameRegex", new android.arch.persistence.room.c.b_2.a_2("UserNameRegex", "TEXT", true, 0));
                _columnsHelloInfo.put("PasswordRegex", new android.arch.persistence.room.c.b_2.a_2("PasswordRegex", "TEXT", true, 0));
                _columnsHelloInfo.put("RedBagEnable", new android.arch.persistence.room.c.b_2.a_2("RedBagEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("XplanEnable", new android.arch.persistence.room.c.b_2.a_2("XplanEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("CurrencyTotalEnableDesc", new android.arch.persistence.room.c.b_2.a_2("CurrencyTotalEnableDesc", "TEXT", true, 0));
                _columnsHelloInfo.put("InvestmentSuccessUrl", new android.arch.persistence.room.c.b_2.a_2("InvestmentSuccessUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("BatchCreditAssignFeeDesc", new android.arch.persistence.room.c.b_2.a_2("BatchCreditAssignFeeDesc", "TEXT", true, 0));
                _columnsHelloInfo.put("AppCreditAssignMaxDiscount", new android.arch.persistence.room.c.b_2.a_2("AppCreditAssignMaxDiscount", "TEXT", true, 0));
                _columnsHelloInfo.put("BatchCreditAssignLimit", new android.arch.persistence.room.c.b_2.a_2("BatchCreditAssignLimit", "INTEGER", true, 0));
                _columnsHelloInfo.put("AppButtons", new android.arch.persistence.room.c.b_2.a_2("AppButtons", "TEXT", true, 0));
                _columnsHelloInfo.put("CreditAssignMinTransferAmount", new android.arch.persistence.room.c.b_2.a_2("CreditAssignMinTransferAmount", "TEXT", true, 0));
                _columnsHelloInfo.put("CreditAssignMinRemainAmount", new android.arch.persistence.room.c.b_2.a_2("CreditAssignMinRemainAmount", "TEXT", true, 0));
                _columnsHelloInfo.put("Phones", new android.arch.persistence.room.c.b_2.a_2("Phones", "TEXT", true, 0));
                _columnsHelloInfo.put("NewbieGuideUrl", new android.arch.persistence.room.c.b_2.a_2("NewbieGuideUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("AboutJimuUrl", new android.arch.persistence.room.c.b_2.a_2("AboutJimuUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("Audit", new android.arch.persistence.room.c.b_2.a_2("Audit", "INTEGER", true, 0));
                _columnsHelloInfo.put("accountlink", new android.arch.persistence.room.c.b_2.a_2("accountlink", "TEXT", true, 0));
                HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysHelloInfo = new HashSet<>(0);
                HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesHelloInfo = new HashSet<>(0);
                android.arch.persistence.room.c.b_2 _infoHelloInfo = new android.arch.persistence.room.c.b_2("hello_info", _columnsHelloInfo, _foreignKeysHelloInfo, _indicesHelloInfo);
                android.arch.persistence.room.c.b_2 _existingHelloInfo = android.arch.persistence.room.c.b_2.a(db, "hello_info");
                if (!_infoHelloInfo.equals(_existingHelloInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle hello_info(com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo).\n Expected:\n" + _infoHelloInfo + "\n Found:\n" + _existingHelloInfo);
                }
            }
        }, "723017d68986a67bb87eb9fd851f8f55", "d85bc89a782f8bb8e343c7410c44438d");
        android.arch.persistence.a.d_2.b_2 _builder = android.arch.persistence.a.d_2.b_2.a(configuration.b).a(configuration.c).a(delegate).a();
        return configuration.a.a(_builder);
    }

    @Override
    protected o c() {
        // This names the same two tables the schema creates. A table added to the schema must be
        // added here too.
        return new o(this, "hello_app", "hello_info");
    }

    @Override
    public HelloAppDao getHelloAppDao() {
        // Lazy creation with a double check. The volatile read skips the lock once the DAO exists.
        // The second null check inside the lock stops two threads from each building one, so each
        // database object holds at most one DAO of each kind.
        if (this.helloAppDao != null) {
            return this.helloAppDao;
        }
        synchronized (this) {
            if (this.helloAppDao == null) {
                this.helloAppDao = new AppDaoImpl(this);
            }
            return this.helloAppDao;
        }
    }

    @Override
    public HelloInfoDao getHelloInfoDao() {
        // This follows the same double-checked pattern as getHelloAppDao.
        if (this.helloInfoDao != null) {
            return this.helloInfoDao;
        }
        synchronized (this) {
            if (this.helloInfoDao == null) {
                this.helloInfoDao = new InfoDaoImpl(this);
            }
            return this.helloInfoDao;
        }
    }

    @Override
    public void d() {
        super.g();
        android.arch.persistence.a.c_2 db = super.b().b();
        try {
            // The deletes sit between h() and j(). i() runs in finally, so it happens even when a
            // delete throws.
            super.h();
            db.c("DELETE FROM `hello_app`");
            db.c("DELETE FROM `hello_info`");
            super.j();
        } finally {
            super.i();
            // A FULL checkpoint copies write-ahead-log content into the main file. The returned
            // cursor is closed at once because only the side effect is wanted.
            db.b("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs here, after the bracketing
            // calls, and only when e() is false.
            if (!db.e()) {
                db.c("VACUUM");
            }
        }
    }
}
