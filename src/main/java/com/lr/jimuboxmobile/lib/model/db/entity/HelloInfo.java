/*
 * A Room entity and Gson target holding one set of startup settings: switches, texts, URLs,
 * amounts, a button list and phone entries. There are no setters, so fields are set only by a
 * constructor or by a reflective filler such as Gson. The public constructor sets every field, in
 * declaration order.
 */
package com.lr.jimuboxmobile.lib.model.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.math.BigDecimal;

/**
 * 启动配置(hello/info)，存于 hello_info 表。字段名即服务端 JSON 的键和表的列名。
 */
@Entity(tableName = "hello_info")
public class HelloInfo {
    @PrimaryKey
    private int index;
    /**
     * A key missing from the JSON leaves its field at the default after Gson fills a
     * HelloInfoBean: false, 0 or null.
     */
    private boolean Recharge;
    private boolean Withdraw;
    private boolean Coupon;
    private boolean UMeng;
    private boolean CharityEnable;
    /**
     * Held as plain text; nothing here compiles or checks these patterns.
     */
    private String UserNameRegex;
    private String PasswordRegex;
    private boolean RedBagEnable;
    private boolean XplanEnable;
    private String CurrencyTotalEnableDesc;
    private String InvestmentSuccessUrl;
    private String BatchCreditAssignFeeDesc;
    /**
     * BigDecimal keeps the decimal value exactly as the JSON text gives it, with no double
     * rounding.
     */
    private BigDecimal AppCreditAssignMaxDiscount;
    private int BatchCreditAssignLimit;
    private String[] AppButtons;
    private BigDecimal CreditAssignMinTransferAmount;
    private BigDecimal CreditAssignMinRemainAmount;
    private Phone[] Phones;
    private String NewbieGuideUrl;
    private String AboutJimuUrl;
    private boolean Audit;
    /**
     * This is the only field in lower case, and its key has to be spelled the same way.
     */
    private String accountlink;

    /** For Gson and subclasses that are filled field by field. */
    protected HelloInfo() {
    }

    /**
     * Takes twenty-three positional parameters. Runs of adjacent booleans share a type, so swapped
     * arguments still compile.
     */
    public HelloInfo(int index, boolean Recharge, boolean Withdraw, boolean Coupon, boolean UMeng, boolean CharityEnable, String UserNameRegex, String PasswordRegex, boolean RedBagEnable, boolean XplanEnable, String CurrencyTotalEnableDesc, String InvestmentSuccessUrl, String BatchCreditAssignFeeDesc, BigDecimal AppCreditAssignMaxDiscount, int BatchCreditAssignLimit, String[] AppButtons, BigDecimal CreditAssignMinTransferAmount, BigDecimal CreditAssignMinRemainAmount, Phone[] Phones, String NewbieGuideUrl, String AboutJimuUrl, boolean Audit, String accountlink) {
        this.index = index;
        this.Recharge = Recharge;
        this.Withdraw = Withdraw;
        this.Coupon = Coupon;
        this.UMeng = UMeng;
        this.CharityEnable = CharityEnable;
        this.UserNameRegex = UserNameRegex;
        this.PasswordRegex = PasswordRegex;
        this.RedBagEnable = RedBagEnable;
        this.XplanEnable = XplanEnable;
        this.CurrencyTotalEnableDesc = CurrencyTotalEnableDesc;
        this.InvestmentSuccessUrl = InvestmentSuccessUrl;
        this.BatchCreditAssignFeeDesc = BatchCreditAssignFeeDesc;
        this.AppCreditAssignMaxDiscount = AppCreditAssignMaxDiscount;
        this.BatchCreditAssignLimit = BatchCreditAssignLimit;
        // Stores the caller's array itself, so later writes into that array show through
        // getAppButtons.
        this.AppButtons = AppButtons;
        this.CreditAssignMinTransferAmount = CreditAssignMinTransferAmount;
        this.CreditAssignMinRemainAmount = CreditAssignMinRemainAmount;
        this.Phones = Phones;
        this.NewbieGuideUrl = NewbieGuideUrl;
        this.AboutJimuUrl = AboutJimuUrl;
        this.Audit = Audit;
        this.accountlink = accountlink;
    }

    public int getIndex() {
        return index;
    }

    public boolean getRecharge() {
        return Recharge;
    }

    public boolean getWithdraw() {
        return Withdraw;
    }

    public boolean getCoupon() {
        return Coupon;
    }

    public boolean getUMeng() {
        return UMeng;
    }

    public boolean getCharityEnable() {
        return CharityEnable;
    }

    public String getUserNameRegex() {
        return UserNameRegex;
    }

    public String getPasswordRegex() {
        return PasswordRegex;
    }

    public boolean getRedBagEnable() {
        return RedBagEnable;
    }

    public boolean getXplanEnable() {
        return XplanEnable;
    }

    public String getCurrencyTotalEnableDesc() {
        return CurrencyTotalEnableDesc;
    }

    public String getInvestmentSuccessUrl() {
        return InvestmentSuccessUrl;
    }

    public String getBatchCreditAssignFeeDesc() {
        return BatchCreditAssignFeeDesc;
    }

    public BigDecimal getAppCreditAssignMaxDiscount() {
        return AppCreditAssignMaxDiscount;
    }

    public int getBatchCreditAssignLimit() {
        return BatchCreditAssignLimit;
    }

    /**
     * Returns the held array, not a copy, so writing into it changes this object.
     */
    public String[] getAppButtons() {
        return AppButtons;
    }

    public BigDecimal getCreditAssignMinTransferAmount() {
        return CreditAssignMinTransferAmount;
    }

    public BigDecimal getCreditAssignMinRemainAmount() {
        return CreditAssignMinRemainAmount;
    }

    /**
     * Likewise, the returned array is the one stored.
     */
    public Phone[] getPhones() {
        return Phones;
    }

    public String getNewbieGuideUrl() {
        return NewbieGuideUrl;
    }

    public String getAboutJimuUrl() {
        return AboutJimuUrl;
    }

    public boolean getAudit() {
        return Audit;
    }

    public String getAccountlink() {
        return accountlink;
    }
}
