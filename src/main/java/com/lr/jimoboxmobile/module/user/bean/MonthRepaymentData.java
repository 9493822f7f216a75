package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The repayments of one month (month as yyyy-MM): its totals and the days with a repayment.
 */
public class MonthRepaymentData implements Serializable {
    private String month;
    private BigDecimal amount;
    private BigDecimal paidAmount;
    private ArrayList<DayRepayment> days;

    public String getMonth() {
        return month;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public ArrayList<DayRepayment> getDays() {
        return days;
    }

    /**
     * The P2P, or the Venus (venus), repayments due on one day (yyyy-MM-dd).
     */
    public static class DayRepayment implements Serializable {
        private String date;
        private BigDecimal amount;
        private BigDecimal paidAmount;
        private boolean venus;

        public String getDate() {
            return date;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getPaidAmount() {
            return paidAmount;
        }

        public boolean isVenus() {
            return venus;
        }
    }
}
