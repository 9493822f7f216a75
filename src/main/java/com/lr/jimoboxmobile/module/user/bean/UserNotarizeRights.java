/*
 * A getter-only bean: when the data leaves them out, status and the two int flags read 0, and the
 * three BigDecimal amounts read null, so callers must check the amounts before using them.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The user's final-quit (payout) rights: status, the payout amounts and the plan area.
 */
public class UserNotarizeRights implements Serializable {
    private int status;
    private String urlDesc;
    private int showPayDetailFlag;
    /**
     * The three amounts are kept apart exactly as received; no total is computed here.
     */
    private BigDecimal paidAmount;
    private BigDecimal payingAmount;
    private BigDecimal noDrawAmount;
    /**
     * showSchemeArea is a plain boolean; the plan area's link text and button label arrive
     * separately in schemeUrlDesc and schemeBtnText.
     */
    private boolean showSchemeArea;
    private String schemeUrlDesc;
    private String schemeBtnText;
    private int userTakePay;

    public int getStatus() {
        return status;
    }

    public String getUrlDesc() {
        return urlDesc;
    }

    public int getShowPayDetailFlag() {
        return showPayDetailFlag;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public BigDecimal getPayingAmount() {
        return payingAmount;
    }

    public BigDecimal getNoDrawAmount() {
        return noDrawAmount;
    }

    public boolean isShowSchemeArea() {
        return showSchemeArea;
    }

    public String getSchemeUrlDesc() {
        return schemeUrlDesc;
    }

    public String getSchemeBtnText() {
        return schemeBtnText;
    }

    public int getUserTakePay() {
        return userTakePay;
    }
}
