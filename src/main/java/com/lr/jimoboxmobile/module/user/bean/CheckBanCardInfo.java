package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The check of a card number before it is bound for quick recharge: status 1 supported (with the
 * bank and its limits), -1 not supported (message says why).
 */
public class CheckBanCardInfo implements Serializable {
    private int status;
    private String message;
    private String bankID;
    private String bankName;
    private BigDecimal transLimit;
    private BigDecimal daylimit;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBankID() {
        return bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public BigDecimal getTransLimit() {
        return transLimit;
    }

    public BigDecimal getDaylimit() {
        return daylimit;
    }
}
