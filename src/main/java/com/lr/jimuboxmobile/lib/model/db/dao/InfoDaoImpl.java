/*
 * Persists and loads one HelloInfo record, spread over 23 columns of the hello_info table, through
 * Room. insertHelloInfo binds every field to a positional INSERT OR REPLACE, deleteAll empties the
 * table, and getHelloInfo maps the first row back into a new HelloInfo or returns null. Booleans
 * travel as 1 or 0 integers. BigDecimal values and the button and phone arrays pass through
 * converter objects that turn them into strings on the way in and back on the way out. The insert
 * and the delete each run in their own transaction, and the statements built in the constructor
 * are reused across calls.
 */
package com.lr.jimuboxmobile.lib.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lr.jimuboxmobile.lib.model.db.entity.AppButtonsConverter;
import com.lr.jimuboxmobile.lib.model.db.entity.DecimalConverter;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.lr.jimuboxmobile.lib.model.db.entity.Phone;
import com.lr.jimuboxmobile.lib.model.db.entity.PhonesConverter;

import java.math.BigDecimal;

public class InfoDaoImpl implements HelloInfoDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and its 23-position binding; only insertHelloInfo uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHelloInfo;

  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * One instance serves all three BigDecimal columns in both directions: toString when binding and
   * toDecimals when reading.
   */
  private final DecimalConverter decimalConverter = new DecimalConverter();

  /**
   * Collapses the String[] of app buttons into one text column on insert and expands it again on
   * read.
   */
  private final AppButtonsConverter appButtonsConverter = new AppButtonsConverter();

  /**
   * Collapses the Phone[] into one text column on insert and expands it again on read.
   */
  private final PhonesConverter phonesConverter = new PhonesConverter();

  public InfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelloInfo = new EntityInsertionAdapter<HelloInfo>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder positions, so bind must write
        // position n for the n-th column named here. Adding, removing or reordering a column means
        // changing the list, the bind positions and the read in getHelloInfo together.
        return "INSERT OR REPLACE INTO `hello_info`(`index`,`Recharge`,`Withdraw`,`Coupon`,`UMeng`,`CharityEnable`,`UserNameRegex`,`PasswordRegex`,`RedBagEnable`,`XplanEnable`,`CurrencyTotalEnableDesc`,`InvestmentSuccessUrl`,`BatchCreditAssignFeeDesc`,`AppCreditAssignMaxDiscount`,`BatchCreditAssignLimit`,`AppButtons`,`CreditAssignMinTransferAmount`,`CreditAssignMinRemainAmount`,`Phones`,`NewbieGuideUrl`,`AboutJimuUrl`,`Audit`,`accountlink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HelloInfo value) {
        stmt.bindLong(1, value.getIndex());
        final int _tmp;
        // Booleans are stored as integers; for example, Recharge true and Withdraw false bind 1 at
        // position 2 and 0 at position 3.
        _tmp = value.getRecharge() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getWithdraw() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCoupon() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getUMeng() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCharityEnable() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        // A null string is bound as SQL NULL instead of going through bindString; each nullable
        // text column below repeats this check.
        if (value.getUserNameRegex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserNameRegex());
        }
        if (value.getPasswordRegex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPasswordRegex());
        }
        final int _tmp_5;
        _tmp_5 = value.getRedBagEnable() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getXplanEnable() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        if (value.getCurrencyTotalEnableDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrencyTotalEnableDesc());
        }
        if (value.getInvestmentSuccessUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvestmentSuccessUrl());
        }
        if (value.getBatchCreditAssignFeeDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBatchCreditAssignFeeDesc());
        }
        // The converter's string is stored rather than the BigDecimal itself, and a null result
        // from the converter leaves the column NULL.
        final String _tmp_7 = decimalConverter.toString(value.getAppCreditAssignMaxDiscount());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        // Bound as a plain integer with no conversion; for example, a limit of 5 is stored as 5 at
        // position 15.
        stmt.bindLong(15, value.getBatchCreditAssignLimit());
        // The whole button array becomes one string; if the converter returns null, the column is
        // stored as NULL.
        final String _tmp_8 = appButtonsConverter.toString(value.getAppButtons());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final String _tmp_9 = decimalConverter.toString(value.getCreditAssignMinTransferAmount());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final String _tmp_10 = decimalConverter.toString(value.getCreditAssignMinRemainAmount());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        // The phone array is stored the same way, as one converter string or NULL at position 19.
        final String _tmp_11 = phonesConverter.toString(value.getPhones());
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_11);
        }
        if (value.getNewbieGuideUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNewbieGuideUrl());
        }
        if (value.getAboutJimuUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAboutJimuUrl());
        }
        final int _tmp_12;
        // Audit follows the same 1 or 0 rule as the other flags.
        _tmp_12 = value.getAudit() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        // Position 23 is the last one, and the count of bound positions has to match the 23
        // question marks in the query.
        if (value.getAccountlink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAccountlink());
        }
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hello_info";
        return _query;
      }
    };
  }

  @Override
  public void insertHelloInfo(final HelloInfo obj) {
    __db.beginTransaction();
    try {
      // If the new row's key conflicts with an existing row, OR REPLACE in the query overwrites
      // that row rather than failing.
      __insertionAdapterOfHelloInfo.insert(obj);
      // This is reached only when insert does not throw; otherwise endTransaction rolls the write
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is released in finally, after endTransaction, so it goes back for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public HelloInfo getHelloInfo() {
    final String _sql = "SELECT * FROM hello_info";
    // The query takes zero arguments because it has no placeholders. The pooled query object is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by column name, so the physical column order behind SELECT * does
      // not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfRecharge = _cursor.getColumnIndexOrThrow("Recharge");
      final int _cursorIndexOfWithdraw = _cursor.getColumnIndexOrThrow("Withdraw");
      final int _cursorIndexOfCoupon = _cursor.getColumnIndexOrThrow("Coupon");
      final int _cursorIndexOfUMeng = _cursor.getColumnIndexOrThrow("UMeng");
      final int _cursorIndexOfCharityEnable = _cursor.getColumnIndexOrThrow("CharityEnable");
      final int _cursorIndexOfUserNameRegex = _cursor.getColumnIndexOrThrow("UserNameRegex");
      final int _cursorIndexOfPasswordRegex = _cursor.getColumnIndexOrThrow("PasswordRegex");
      final int _cursorIndexOfRedBagEnable = _cursor.getColumnIndexOrThrow("RedBagEnable");
      final int _cursorIndexOfXplanEnable = _cursor.getColumnIndexOrThrow("XplanEnable");
      final int _cursorIndexOfCurrencyTotalEnableDesc = _cursor.getColumnIndexOrThrow("CurrencyTotalEnableDesc");
      final int _cursorIndexOfInvestmentSuccessUrl = _cursor.getColumnIndexOrThrow("InvestmentSuccessUrl");
      final int _cursorIndexOfBatchCreditAssignFeeDesc = _cursor.getColumnIndexOrThrow("BatchCreditAssignFeeDesc");
      final int _cursorIndexOfAppCreditAssignMaxDiscount = _cursor.getColumnIndexOrThrow("AppCreditAssignMaxDiscount");
      final int _cursorIndexOfBatchCreditAssignLimit = _cursor.getColumnIndexOrThrow("BatchCreditAssignLimit");
      final int _cursorIndexOfAppButtons = _cursor.getColumnIndexOrThrow("AppButtons");
      final int _cursorIndexOfCreditAssignMinTransferAmount = _cursor.getColumnIndexOrThrow("CreditAssignMinTransferAmount");
      final int _cursorIndexOfCreditAssignMinRemainAmount = _cursor.getColumnIndexOrThrow("CreditAssignMinRemainAmount");
      final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("Phones");
      final int _cursorIndexOfNewbieGuideUrl = _cursor.getColumnIndexOrThrow("NewbieGuideUrl");
      final int _cursorIndexOfAboutJimuUrl = _cursor.getColumnIndexOrThrow("AboutJimuUrl");
      final int _cursorIndexOfAudit = _cursor.getColumnIndexOrThrow("Audit");
      final int _cursorIndexOfAccountlink = _cursor.getColumnIndexOrThrow("accountlink");
      final HelloInfo _result;
      // Only the first row is mapped; an empty table returns null, and any extra rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final boolean _tmpRecharge;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecharge);
        // Any nonzero stored value reads back as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpRecharge = _tmp != 0;
        final boolean _tmpWithdraw;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWithdraw);
        _tmpWithdraw = _tmp_1 != 0;
        final boolean _tmpCoupon;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCoupon);
        _tmpCoupon = _tmp_2 != 0;
        final boolean _tmpUMeng;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUMeng);
        _tmpUMeng = _tmp_3 != 0;
        final boolean _tmpCharityEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCharityEnable);
        _tmpCharityEnable = _tmp_4 != 0;
        final String _tmpUserNameRegex;
        // A column that was bound as NULL on insert comes back here as null.
        _tmpUserNameRegex = _cursor.getString(_cursorIndexOfUserNameRegex);
        final String _tmpPasswordRegex;
        _tmpPasswordRegex = _cursor.getString(_cursorIndexOfPasswordRegex);
        final boolean _tmpRedBagEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRedBagEnable);
        _tmpRedBagEnable = _tmp_5 != 0;
        final boolean _tmpXplanEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfXplanEnable);
        _tmpXplanEnable = _tmp_6 != 0;
        final String _tmpCurrencyTotalEnableDesc;
        _tmpCurrencyTotalEnableDesc = _cursor.getString(_cursorIndexOfCurrencyTotalEnableDesc);
        final String _tmpInvestmentSuccessUrl;
        _tmpInvestmentSuccessUrl = _cursor.getString(_cursorIndexOfInvestmentSuccessUrl);
        final String _tmpBatchCreditAssignFeeDesc;
        _tmpBatchCreditAssignFeeDesc = _cursor.getString(_cursorIndexOfBatchCreditAssignFeeDesc);
        final String _tmp_7;
        // The stored string is read first and then turned back into a BigDecimal by the same
        // converter used in bind. Its toString and toDecimals must stay inverse for the value to
        // round-trip.
        _tmp_7 = _cursor.getString(_cursorIndexOfAppCreditAssignMaxDiscount);
        final BigDecimal _tmpAppCreditAssignMaxDiscount;
        _tmpAppCreditAssignMaxDiscount = decimalConverter.toDecimals(_tmp_7);
        final int _tmpBatchCreditAssignLimit;
        _tmpBatchCreditAssignLimit = _cursor.getInt(_cursorIndexOfBatchCreditAssignLimit);
        final String[] _tmpAppButtons;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfAppButtons);
        // The single stored string is expanded back into the button array by the converter that
        // built it.
        _tmpAppButtons = appButtonsConverter.toAppButtons(_tmp_8);
        final BigDecimal _tmpCreditAssignMinTransferAmount;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfCreditAssignMinTransferAmount);
        _tmpCreditAssignMinTransferAmount = decimalConverter.toDecimals(_tmp_9);
        final BigDecimal _tmpCreditAssignMinRemainAmount;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfCreditAssignMinRemainAmount);
        _tmpCreditAssignMinRemainAmount = decimalConverter.toDecimals(_tmp_10);
        final Phone[] _tmpPhones;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfPhones);
        // The phone column is expanded back into a Phone[] the same way.
        _tmpPhones = phonesConverter.toPhones(_tmp_11);
        final String _tmpNewbieGuideUrl;
        _tmpNewbieGuideUrl = _cursor.getString(_cursorIndexOfNewbieGuideUrl);
        final String _tmpAboutJimuUrl;
        _tmpAboutJimuUrl = _cursor.getString(_cursorIndexOfAboutJimuUrl);
        final boolean _tmpAudit;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAudit);
        _tmpAudit = _tmp_12 != 0;
        final String _tmpAccountlink;
        _tmpAccountlink = _cursor.getString(_cursorIndexOfAccountlink);
        // Values are passed to the HelloInfo constructor by position. Many neighbours share a type
        // (boolean, String, BigDecimal), so a swapped order would still compile but would put
        // values into the wrong fields.
        _result = new HelloInfo(_tmpIndex,_tmpRecharge,_tmpWithdraw,_tmpCoupon,_tmpUMeng,_tmpCharityEnable,_tmpUserNameRegex,_tmpPasswordRegex,_tmpRedBagEnable,_tmpXplanEnable,_tmpCurrencyTotalEnableDesc,_tmpInvestmentSuccessUrl,_tmpBatchCreditAssignFeeDesc,_tmpAppCreditAssignMaxDiscount,_tmpBatchCreditAssignLimit,_tmpAppButtons,_tmpCreditAssignMinTransferAmount,_tmpCreditAssignMinRemainAmount,_tmpPhones,_tmpNewbieGuideUrl,_tmpAboutJimuUrl,_tmpAudit,_tmpAccountlink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
