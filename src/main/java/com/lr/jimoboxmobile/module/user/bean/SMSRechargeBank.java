package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * A bank that supports recharge confirmed by SMS.
 */
public class SMSRechargeBank implements Serializable {
    private String bankID;
    private String bankName;

    public String getBankID() {
        return bankID;
    }

    public String getBankName() {
        return bankName;
    }
}
