/*
 * A read-only bean for one card in MyCardsResponse. When the data leaves a field out, bindCard
 * reads 0, recharge reads false, and the strings read null.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * One bound bank card: bindCard 1 bound; recharge whether it serves quick recharge.
 */
public class MyCard implements Serializable {
    private String bankCardId;
    private String bankCode;
    private String bankName;
    private int bindCard;
    private boolean recharge;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBindCard() {
        return bindCard;
    }

    public boolean isRecharge() {
        return recharge;
    }
}
