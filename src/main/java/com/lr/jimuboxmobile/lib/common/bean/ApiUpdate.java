/*
 * Holds app-wide settings gathered in one serializable object: feature switches, validation
 * patterns, amount thresholds, list limits, links, and button and icon lists. Every field is a
 * plain private value reached through a getter and setter pair, with no checks or derived values,
 * so whatever a caller sets comes back unchanged. Unset booleans read false and ints read 0, while
 * strings, arrays, lists and BigDecimal amounts read null. The nested HomeIcon enum pairs a
 * numeric code and label with a drawable resource for each home entry.
 */
package com.lr.jimuboxmobile.lib.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ApiUpdate implements Serializable {
      /**
       * Both patterns are kept as plain text; nothing here compiles or checks them, and both stay
       * null until set.
       */
      private String UserNameRegex;
      private String PasswordRegex;

      /**
       * Kept as a single string, separate from the HomeIcon enum below; nothing in this class
       * converts between the two.
       */
      private String HomeIcons;

      public String getAccountlink() {
            return accountlink;
      }

      public void setAccountlink(String accountlink) {
            this.accountlink = accountlink;
      }

      private String accountlink;

      /**
       * Returns the stored list itself, and its elements are the Phone type from the
       * model.db.entity package, not the Phone class in this package.
       */
      public java.util.ArrayList<com.lr.jimuboxmobile.lib.model.db.entity.Phone> getPhones() {
            return Phones;
      }

      public void setPhones(java.util.ArrayList<com.lr.jimuboxmobile.lib.model.db.entity.Phone> phones) {
            Phones = phones;
      }

      private java.util.ArrayList<com.lr.jimuboxmobile.lib.model.db.entity.Phone> Phones;

      public String getHomeIcons() {
            return HomeIcons;
      }

      public void setHomeIcons(String homeIcons) {
            HomeIcons = homeIcons;
      }

      /**
       * 红包开关
       */
      private boolean RedBagEnable;

      /**
       * Returns the array field directly, so changes a caller makes to its elements show up in
       * this object too.
       */
      public String[] getAppButtons() {
            return AppButtons;
      }

      public void setAppButtons(String[] appButtons) {
            this.AppButtons = appButtons;
      }

      private String[] AppButtons;

      public java.math.BigDecimal getAppCreditAssignMaxDiscount() {
            return AppCreditAssignMaxDiscount;
      }

      public void setAppCreditAssignMaxDiscount(java.math.BigDecimal appCreditAssignMaxDiscount) {
            AppCreditAssignMaxDiscount = appCreditAssignMaxDiscount;
      }

      /**
       * Stays a null reference until set, so callers comparing against it must handle that case.
       */
      private java.math.BigDecimal AppCreditAssignMaxDiscount;
      /**
       * Maps each home entry to a numeric code, a label and a drawable resource id. Codes run 1 to
       * 15 with no gaps, so each code equals its ordinal plus one. Several entries share
       * resources: jimuloan, boxloan and polestar all use home_jimuloan, fund and hondianfund both
       * use home_jijin, and dumiao and dumiaoLoan share both label and drawable. Neither the label
       * nor resId therefore identifies an entry on its own.
       */
      public enum HomeIcon implements Serializable {
            projectList(1, "自选投", com.lr.jimoboxmobile.lib.view.R.drawable.home_gushou),
            fund(2, "基金超市", com.lr.jimoboxmobile.lib.view.R.drawable.home_jijin),
            charity(3, "积木公益", com.lr.jimoboxmobile.lib.view.R.drawable.home_gongyi),
            dumiao(4, "读秒借贷", com.lr.jimoboxmobile.lib.view.R.drawable.home_dumiao),
            stock(5, "积木股票", com.lr.jimoboxmobile.lib.view.R.drawable.home_gupiao),
            xplan(6, "活期宝盒", com.lr.jimoboxmobile.lib.view.R.drawable.home_huoqi),
            creditList(7, "债权转让", com.lr.jimoboxmobile.lib.view.R.drawable.home_zhaiquan),
            brokerage(8, "券商理财", com.lr.jimoboxmobile.lib.view.R.drawable.home_quanshang),
            venusList(9, "轻松投", com.lr.jimoboxmobile.lib.view.R.drawable.home_venus),
            security(10, "安全保障", com.lr.jimoboxmobile.lib.view.R.drawable.home_security),
            jimuloan(11, "积木借款", com.lr.jimoboxmobile.lib.view.R.drawable.home_jimuloan),
            boxloan(12, "盒子借款", com.lr.jimoboxmobile.lib.view.R.drawable.home_jimuloan),
            dumiaoLoan(13, "读秒借贷", com.lr.jimoboxmobile.lib.view.R.drawable.home_dumiao),
            hondianfund(14,"虹点基金",com.lr.jimoboxmobile.lib.view.R.drawable.home_jijin),
            polestar(15,"璇玑智投",com.lr.jimoboxmobile.lib.view.R.drawable.home_jimuloan);

            private int value;

            private String desc;
            /**
             * Android resource id taken from the generated R class at build time; such ids can
             * change between builds, so persist the code or the constant, not this number.
             */
            private int resId;

            public int getResId() {
                  return this.resId;
            }

            /**
             * Java serializes enum constants by name only, so values changed through these setters
             * are not carried along when a HomeIcon is serialized, while in the running process
             * the change affects every user of the constant.
             */
            public void setResId(int resId) {
                  this.resId = resId;
            }

            public String getDesc() {
                  return this.desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return this.value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private HomeIcon(int value, String desc, int resId) {
                  this.value = value;
                  this.desc = desc;
                  this.resId = resId;
            }
      }

      //充值开关
      private boolean Recharge;
      //提现开关
      private boolean Withdraw;
      //优惠券开关
      private boolean Coupon;
      //U-Meng统计开关
      private boolean UMeng;
      /**
       * Reads false until set, the same default as every other boolean switch in this class.
       */
      private boolean CharityEnable;

      public boolean isRecharge() {
            return Recharge;
      }

      public void setRecharge(boolean recharge) {
            Recharge = recharge;
      }

      public boolean isWithdraw() {
            return Withdraw;
      }

      public void setWithdraw(boolean withdraw) {
            Withdraw = withdraw;
      }

      public boolean isCoupon() {
            return Coupon;
      }

      public void setCoupon(boolean coupon) {
            Coupon = coupon;
      }

      public boolean isUMeng() {
            return UMeng;
      }

      /**
       * The parameter has the same name as the field, so this. is required; without it the
       * assignment would only change the parameter.
       */
      public void setUMeng(boolean UMeng) {
            this.UMeng = UMeng;
      }

      public boolean isCharityEnable() {
            return CharityEnable;
      }

      public void setCharityEnable(boolean charityEnable) {
            CharityEnable = charityEnable;
      }

      public String getUserNameRegex() {
            return UserNameRegex;
      }

      public void setUserNameRegex(String userNameRegex) {
            UserNameRegex = userNameRegex;
      }

      public String getPasswordRegex() {
            return PasswordRegex;
      }

      public void setPasswordRegex(String passwordRegex) {
            PasswordRegex = passwordRegex;
      }

      public boolean isRedBagEnable() {
            return RedBagEnable;
      }

      public void setRedBagEnable(boolean redBagEnable) {
            RedBagEnable = redBagEnable;
      }

      public boolean isXplanEnable() {
            return XplanEnable;
      }

      public void setXplanEnable(boolean xplanEnable) {
            XplanEnable = xplanEnable;
      }

      private boolean XplanEnable;

      public BigDecimal getCurrencyMinPurchaseAmount() {
            return CurrencyMinPurchaseAmount;
      }

      public void setCurrencyMinPurchaseAmount(BigDecimal currencyMinPurchaseAmount) {
            CurrencyMinPurchaseAmount = currencyMinPurchaseAmount;
      }

      /**
       * The three currency amounts are BigDecimal and null until set; compare them with compareTo,
       * because BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal under equals.
       */
      private BigDecimal CurrencyMinPurchaseAmount;

      public BigDecimal getCurrencyMinRemainAmount() {
            return CurrencyMinRemainAmount;
      }

      public void setCurrencyMinRemainAmount(BigDecimal currencyMinRemainAmount) {
            CurrencyMinRemainAmount = currencyMinRemainAmount;
      }

      private BigDecimal CurrencyMinRemainAmount;

      public BigDecimal getCurrencyMinRedeemAmount() {
            return CurrencyMinRedeemAmount;
      }

      public void setCurrencyMinRedeemAmount(BigDecimal currencyMinRedeemAmount) {
            CurrencyMinRedeemAmount = currencyMinRedeemAmount;
      }

      private BigDecimal CurrencyMinRedeemAmount;

      public boolean isCurrencyInvestEnable() {
            return CurrencyInvestEnable;
      }

      public void setCurrencyInvestEnable(boolean currencyInvestEnable) {
            CurrencyInvestEnable = currencyInvestEnable;
      }

      private boolean CurrencyInvestEnable;

      public boolean isCurrencyTotalEnable() {
            return CurrencyTotalEnable;
      }

      public void setCurrencyTotalEnable(boolean currencyTotalEnable) {
            CurrencyTotalEnable = currencyTotalEnable;
      }

      private boolean CurrencyTotalEnable;

      public String getCurrencyTotalEnableDesc() {
            return CurrencyTotalEnableDesc;
      }

      public void setCurrencyTotalEnableDesc(String currencyTotalEnableDesc) {
            CurrencyTotalEnableDesc = currencyTotalEnableDesc;
      }

      /**
       * Text kept alongside CurrencyTotalEnable, but the class does not tie the two together, so
       * each must be set on its own.
       */
      private String CurrencyTotalEnableDesc;

      public int getHoldInvestsQueryLimit() {
            return HoldInvestsQueryLimit;
      }

      public void setHoldInvestsQueryLimit(int holdInvestsQueryLimit) {
            HoldInvestsQueryLimit = holdInvestsQueryLimit;
      }

      /**
       * An int with default 0, so an object that never had this limit set reports a limit of zero
       * rather than an absent value; BatchCreditAssignLimit below behaves the same way.
       */
      private int HoldInvestsQueryLimit;

      public int getBatchCreditAssignLimit() {
            return BatchCreditAssignLimit;
      }

      public void setBatchCreditAssignLimit(int batchCreditAssignLimit) {
            BatchCreditAssignLimit = batchCreditAssignLimit;
      }

      private int BatchCreditAssignLimit;

      public BigDecimal getCreditAssignMinTransferAmount() {
            return CreditAssignMinTransferAmount;
      }

      public void setCreditAssignMinTransferAmount(BigDecimal creditAssignMinTransferAmount) {
            CreditAssignMinTransferAmount = creditAssignMinTransferAmount;
      }

      /**
       * The minimum transfer and minimum remaining amounts are separate values, and nothing here
       * checks them against each other or against AppCreditAssignMaxDiscount.
       */
      private BigDecimal CreditAssignMinTransferAmount;

      public BigDecimal getCreditAssignMinRemainAmount() {
            return CreditAssignMinRemainAmount;
      }

      public void setCreditAssignMinRemainAmount(BigDecimal creditAssignMinRemainAmount) {
            CreditAssignMinRemainAmount = creditAssignMinRemainAmount;
      }

      private BigDecimal CreditAssignMinRemainAmount;

      public String getInvestmentSuccessUrl() {
            return InvestmentSuccessUrl;
      }

      public void setInvestmentSuccessUrl(String investmentSuccessUrl) {
            InvestmentSuccessUrl = investmentSuccessUrl;
      }

      /**
       * Stored as a plain string; nothing here parses it or checks that it is a valid address.
       */
      private String InvestmentSuccessUrl;

      public String getBatchCreditAssignFeeDesc() {
            return BatchCreditAssignFeeDesc;
      }

      public void setBatchCreditAssignFeeDesc(String batchCreditAssignFeeDesc) {
            BatchCreditAssignFeeDesc = batchCreditAssignFeeDesc;
      }

      private String BatchCreditAssignFeeDesc;

      public boolean isAudit() {
            return Audit;
      }

      public void setAudit(boolean audit) {
            Audit = audit;
      }

      /**
       * Reads false until set; like every field here it changes nothing inside this class and only
       * matters to the code that reads it.
       */
      private boolean Audit;



}
