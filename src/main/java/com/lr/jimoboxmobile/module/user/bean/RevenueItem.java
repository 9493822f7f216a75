package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The earnings of one day, week, month or year (date in DateUtils.dayFormat).
 */
public class RevenueItem implements Serializable {
    private String date;
    private BigDecimal amount;

    public String getDate() {
        return date;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
