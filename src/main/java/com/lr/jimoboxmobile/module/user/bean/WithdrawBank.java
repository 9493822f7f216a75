package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * A card that can receive a withdrawal: openBankId is the bank's code, openAcctId the card
 * number.
 */
public class WithdrawBank implements Serializable {
    private String bankName;
    private String openBankId;
    private String openAcctId;

    public String getBankName() {
        return bankName;
    }

    public String getOpenBankId() {
        return openBankId;
    }

    public String getOpenAcctId() {
        return openAcctId;
    }
}
