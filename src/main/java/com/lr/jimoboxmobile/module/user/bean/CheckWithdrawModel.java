package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Whether the user may withdraw now, and by the fast way, with the fast way's free amount left
 * today.
 */
public class CheckWithdrawModel implements Serializable {
    private Boolean isEnableWithdraw;
    private Boolean isEnableFastCash;
    private BigDecimal freeFastAmount;

    public Boolean getIsEnableWithdraw() {
        return isEnableWithdraw;
    }

    public Boolean getIsEnableFastCash() {
        return isEnableFastCash;
    }

    public BigDecimal getFreeFastAmount() {
        return freeFastAmount;
    }
}
