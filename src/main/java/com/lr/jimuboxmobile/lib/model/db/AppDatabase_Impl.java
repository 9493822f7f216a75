/*
 * Implements the Room database for the two tables `hello_app` and `hello_info`. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates the schema and forwards
 * onCreate and onOpen to any registered callbacks. onOpen also stores the open handle and starts
 * the invalidation tracker, which watches both table names. Each DAO is built lazily, once per
 * database instance, behind double-checked locking. clearAllTables empties both tables in one
 * transaction, then checkpoints the log and compacts the file.
 */
package com.lr.jimuboxmobile.lib.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lr.jimuboxmobile.lib.model.db.dao.AppDaoImpl;
import com.lr.jimuboxmobile.lib.model.db.dao.HelloAppDao;
import com.lr.jimuboxmobile.lib.model.db.dao.HelloInfoDao;
import com.lr.jimuboxmobile.lib.model.db.dao.InfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Both DAO fields are volatile so that the unlocked first read in the accessors sees either
     * null or a fully constructed DAO, never a half-built one.
     */
    private volatile HelloAppDao helloAppDao;
    private volatile HelloInfoDao helloInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is created with schema version 1, and two hash strings follow it. The first
        // hash must equal the value createAllTables writes into room_master_table, because
        // RoomOpenHelper compares the stored hash with it when the database opens.
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // `hello_app` has a single TEXT column, `version`, which is also its primary key.
                // Every column in both tables is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hello_app` (`version` TEXT NOT NULL, PRIMARY KEY(`version`))");
                // `hello_info` has 23 columns keyed by `index`. This column list must match the
                // map in validateMigration exactly, so changing a column means editing both places
                // and giving the schema a new identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hello_info` (`index` INTEGER NOT NULL, `Recharge` INTEGER NOT NULL, `Withdraw` INTEGER NOT NULL, `Coupon` INTEGER NOT NULL, `UMeng` INTEGER NOT NULL, `CharityEnable` INTEGER NOT NULL, `UserNameRegex` TEXT NOT NULL, `PasswordRegex` TEXT NOT NULL, `RedBagEnable` INTEGER NOT NULL, `XplanEnable` INTEGER NOT NULL, `CurrencyTotalEnableDesc` TEXT NOT NULL, `InvestmentSuccessUrl` TEXT NOT NULL, `BatchCreditAssignFeeDesc` TEXT NOT NULL, `AppCreditAssignMaxDiscount` TEXT NOT NULL, `BatchCreditAssignLimit` INTEGER NOT NULL, `AppButtons` TEXT NOT NULL, `CreditAssignMinTransferAmount` TEXT NOT NULL, `CreditAssignMinRemainAmount` TEXT NOT NULL, `Phones` TEXT NOT NULL, `NewbieGuideUrl` TEXT NOT NULL, `AboutJimuUrl` TEXT NOT NULL, `Audit` INTEGER NOT NULL, `accountlink` TEXT NOT NULL, PRIMARY KEY(`index`))");
                // room_master_table holds the schema identity. The fixed id 42 together with
                // INSERT OR REPLACE keeps it at a single row however often this runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"723017d68986a67bb87eb9fd851f8f55\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped here. room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `hello_app`");
                db.execSQL("DROP TABLE IF EXISTS `hello_info`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered. The loop reads the size
                // once, before it iterates.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before internalInitInvalidationTracker(db) and the callbacks run, so those calls see it
                // already set.
                AppDatabase_Impl.this.mDatabase = db;
                // This starts tracking for the table names that createInvalidationTracker
                // supplies.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsHelloApp = new HashMap<>(1);
                // The Column arguments are name, type affinity, notNull and primary-key position.
                // Position 1 marks the sole key column, and 0 means the column is not part of the
                // key.
                _columnsHelloApp.put("version", new TableInfo.Column("version", "TEXT", true, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHelloApp = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHelloApp = new HashSet<>(0);
                TableInfo _infoHelloApp = new TableInfo("hello_app", _columnsHelloApp, _foreignKeysHelloApp, _indicesHelloApp);
                // TableInfo.read loads the schema actually on disk. equals compares the columns,
                // foreign keys and indices, and any difference throws with both the expected and
                // the found description, so a bad migration fails at open rather than later.
                TableInfo _existingHelloApp = TableInfo.read(db, "hello_app");
                if (!_infoHelloApp.equals(_existingHelloApp)) {
                    throw new IllegalStateException("Migration didn't properly handle hello_app(com.lr.jimuboxmobile.lib.model.db.entity.HelloApp).\n Expected:\n" + _infoHelloApp + "\n Found:\n" + _existingHelloApp);
                }
                // The initial capacity of 23 equals the number of columns put below.
                HashMap<String, TableInfo.Column> _columnsHelloInfo = new HashMap<>(23);
                _columnsHelloInfo.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
                _columnsHelloInfo.put("Recharge", new TableInfo.Column("Recharge", "INTEGER", true, 0));
                _columnsHelloInfo.put("Withdraw", new TableInfo.Column("Withdraw", "INTEGER", true, 0));
                _columnsHelloInfo.put("Coupon", new TableInfo.Column("Coupon", "INTEGER", true, 0));
                _columnsHelloInfo.put("UMeng", new TableInfo.Column("UMeng", "INTEGER", true, 0));
                _columnsHelloInfo.put("CharityEnable", new TableInfo.Column("CharityEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("UserNameRegex", new TableInfo.Column("UserNameRegex", "TEXT", true, 0));
                _columnsHelloInfo.put("PasswordRegex", new TableInfo.Column("PasswordRegex", "TEXT", true, 0));
                _columnsHelloInfo.put("RedBagEnable", new TableInfo.Column("RedBagEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("XplanEnable", new TableInfo.Column("XplanEnable", "INTEGER", true, 0));
                _columnsHelloInfo.put("CurrencyTotalEnableDesc", new TableInfo.Column("CurrencyTotalEnableDesc", "TEXT", true, 0));
                _columnsHelloInfo.put("InvestmentSuccessUrl", new TableInfo.Column("InvestmentSuccessUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("BatchCreditAssignFeeDesc", new TableInfo.Column("BatchCreditAssignFeeDesc", "TEXT", true, 0));
                _columnsHelloInfo.put("AppCreditAssignMaxDiscount", new TableInfo.Column("AppCreditAssignMaxDiscount", "TEXT", true, 0));
                _columnsHelloInfo.put("BatchCreditAssignLimit", new TableInfo.Column("BatchCreditAssignLimit", "INTEGER", true, 0));
                _columnsHelloInfo.put("AppButtons", new TableInfo.Column("AppButtons", "TEXT", true, 0));
                _columnsHelloInfo.put("CreditAssignMinTransferAmount", new TableInfo.Column("CreditAssignMinTransferAmount", "TEXT", true, 0));
                _columnsHelloInfo.put("CreditAssignMinRemainAmount", new TableInfo.Column("CreditAssignMinRemainAmount", "TEXT", true, 0));
                _columnsHelloInfo.put("Phones", new TableInfo.Column("Phones", "TEXT", true, 0));
                _columnsHelloInfo.put("NewbieGuideUrl", new TableInfo.Column("NewbieGuideUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("AboutJimuUrl", new TableInfo.Column("AboutJimuUrl", "TEXT", true, 0));
                _columnsHelloInfo.put("Audit", new TableInfo.Column("Audit", "INTEGER", true, 0));
                _columnsHelloInfo.put("accountlink", new TableInfo.Column("accountlink", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysHelloInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHelloInfo = new HashSet<>(0);
                TableInfo _infoHelloInfo = new TableInfo("hello_info", _columnsHelloInfo, _foreignKeysHelloInfo, _indicesHelloInfo);
                // The same check is repeated for `hello_info`. Its empty foreign-key and index
                // sets mean that any index added on disk would also cause a mismatch.
                TableInfo _existingHelloInfo = TableInfo.read(db, "hello_info");
                if (!_infoHelloInfo.equals(_existingHelloInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle hello_info(com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo).\n Expected:\n" + _infoHelloInfo + "\n Found:\n" + _existingHelloInfo);
                }
            }
        }, "723017d68986a67bb87eb9fd851f8f55", "d85bc89a782f8bb8e343c7410c44438d");
        // The platform helper gets the context and file name from the configuration, with the
        // RoomOpenHelper as its callback, so create, open and upgrade events all pass through the
        // delegate above.
        SupportSQLiteOpenHelper.Configuration _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(delegate).build();
        return configuration.sqliteOpenHelperFactory.create(_builder);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the created tables exactly, since observers are notified by table
        // name.
        return new InvalidationTracker(this, "hello_app", "hello_info");
    }

    @Override
    public HelloAppDao helloAppDao() {
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this.helloAppDao != null) {
            return this.helloAppDao;
        }
        synchronized (this) {
            // The second check under the lock means that two threads racing past the fast path
            // still build only one AppDaoImpl.
            if (this.helloAppDao == null) {
                this.helloAppDao = new AppDaoImpl(this);
            }
            return this.helloAppDao;
        }
    }

    @Override
    public HelloInfoDao HelloInfoDao() {
        // This follows the same double-checked pattern as helloAppDao.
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
    public void clearAllTables() {
        // Calls from the main thread are rejected before any database work starts.
        super.assertNotMainThread();
        // Getting the writable database may open or create the file, which runs the delegate
        // callbacks first.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The deletes sit between beginTransaction() and setTransactionSuccessful(). endTransaction() runs in finally, so it happens even when a
            // delete throws.
            super.beginTransaction();
            // DELETE empties the rows but keeps the table definitions and the identity row, so the
            // schema still validates on the next open.
            db.execSQL("DELETE FROM `hello_app`");
            db.execSQL("DELETE FROM `hello_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file. The cursor is closed
            // at once because only the side effect of the query is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs here, after the bracketing
            // calls, and only when inTransaction() is false.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
