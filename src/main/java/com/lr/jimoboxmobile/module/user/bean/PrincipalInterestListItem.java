package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The principal and interest of one repayment date, and whether each is paid.
 */
public class PrincipalInterestListItem implements Serializable {
    private String planDate;
    private String payAtDate;
    private String principalAmountStr;
    private String interestAmountStr;
    private String totalPlanAmount;
    private boolean IsPrincipalPaid;
    private boolean IsInterestPaid;

    public String getPlanDate() {
        return planDate;
    }

    public String getPayAtDate() {
        return payAtDate;
    }

    public String getPrincipalAmountStr() {
        return principalAmountStr;
    }

    public String getInterestAmountStr() {
        return interestAmountStr;
    }

    public String getTotalPlanAmount() {
        return totalPlanAmount;
    }

    public boolean getIsPrincipalPaid() {
        return IsPrincipalPaid;
    }

    public boolean getIsInterestPaid() {
        return IsInterestPaid;
    }

    /**
     * The interest part of the row shows only when the date has an interest amount.
     */
    public Boolean showRateLayout() {
        return interestAmountStr != null && !interestAmountStr.isEmpty();
    }

    /**
     * The principal part of the row shows only when the date has a principal amount.
     */
    public Boolean showPrincipalLayout() {
        return principalAmountStr != null && !principalAmountStr.isEmpty();
    }
}
