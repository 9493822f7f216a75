package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * One Venus repayment in the month: type 1 is a plan's payout; status and the paid part.
 */
public class VenusRepaymentPlansData implements Serializable {
    /** The plan holding's account, whose P2P repayments /repayment/p2p lists. */
    private long venusAccountID;
    private long applyID;
    private String venusRuleName;
    private int type;
    private String status;
    private boolean IsPaid;
    private String amountStr;
    private String payedAmountStr;

    public String getVenusRuleName() {
        return venusRuleName;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public boolean getIsPaid() {
        return IsPaid;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getPayedAmountStr() {
        return payedAmountStr;
    }

    public long getVenusAccountID() {
        return venusAccountID;
    }

    public long getApplyID() {
        return applyID;
    }
}
