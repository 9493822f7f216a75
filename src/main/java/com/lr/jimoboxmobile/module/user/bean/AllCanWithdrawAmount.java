package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The most that can be withdrawn to a card now, by the fast and the general way (fees taken into
 * account).
 */
public class AllCanWithdrawAmount implements Serializable {
    private BigDecimal canWithdrawAmountFast;
    private BigDecimal canWithdrawAmountGeneral;
    /** 0 when the amounts may be applied. */
    private Integer status;

    public BigDecimal getCanWithdrawAmountFast() {
        return canWithdrawAmountFast;
    }

    public BigDecimal getCanWithdrawAmountGeneral() {
        return canWithdrawAmountGeneral;
    }

    public Integer getStatus() {
        return status;
    }
}
