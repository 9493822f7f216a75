package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The fee of a withdrawal: the withdrawal fee, the fee on money not invested (and that money),
 * and what the user's free allowance takes off.
 */
public class WithdrawFeeModel implements Serializable {
    private BigDecimal withdrawFee;
    private BigDecimal unInvestFee;
    private BigDecimal unInvestAmount;
    private BigDecimal cutWithdrawFee;

    public BigDecimal getWithdrawFee() {
        return withdrawFee;
    }

    public BigDecimal getUnInvestFee() {
        return unInvestFee;
    }

    public BigDecimal getUnInvestAmount() {
        return unInvestAmount;
    }

    public BigDecimal getCutWithdrawFee() {
        return cutWithdrawFee;
    }
}
