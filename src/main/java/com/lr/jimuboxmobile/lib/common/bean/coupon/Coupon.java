package com.lr.jimuboxmobile.lib.common.bean.coupon;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One coupon of the user. type tells the kind ("CASH…" for cash coupons, "RECOMMENDED" for the one
 * the server suggests); amount is a cash value, rate and originalRate an extra interest rate.
 * isClientCanUse and isSelected are set by the selection screens, not by the server.
 */
public class Coupon implements Serializable {
      private String id;
      private String type;
      private String displayName;
      private String simpleDesc;
      private String valueDesc;
      private String sourceDescription;
      private BigDecimal amount;
      private BigDecimal rate;
      private BigDecimal originalRate;
      private Date endDate;
      private boolean isClientCanUse;
      private boolean isSelected;
      /** Whether the server still lets the coupon be used (not used up, not expired). */
      private boolean isAvailable;

      public String getId() {
            return id;
      }

      public String getType() {
            return type;
      }

      public String getDisplayName() {
            return displayName;
      }

      public String getSimpleDesc() {
            return simpleDesc;
      }

      public String getValueDesc() {
            return valueDesc;
      }

      public String getSourceDescription() {
            return sourceDescription;
      }

      public BigDecimal getAmount() {
            return amount;
      }

      public BigDecimal getRate() {
            return rate;
      }

      public BigDecimal getOriginalRate() {
            return originalRate;
      }

      public Date getEndDate() {
            return endDate;
      }

      public boolean isClientCanUse() {
            return isClientCanUse;
      }

      public void setClientCanUse(boolean clientCanUse) {
            isClientCanUse = clientCanUse;
      }

      public boolean isAvailable() {
            return isAvailable;
      }
      public boolean isSelected() {
            return isSelected;
      }

      public void setSelected(boolean selected) {
            isSelected = selected;
      }

      /** When the coupon becomes usable (the withdraw coupon list shows it). */
      private Date startDate;

      public Date getStartDate() {
            return startDate;
      }
}
