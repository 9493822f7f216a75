/*
 * Read-only holder for one month's figures: no setter or constructor fills the three fields, so
 * each getter returns null until they are filled from outside.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The repayments of one month of a year.
 */
public class YearRepaymentItem implements Serializable {
    private String month;
    private BigDecimal amount;
    private BigDecimal paidAmount;

    public String getMonth() {
        return month;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }
}
