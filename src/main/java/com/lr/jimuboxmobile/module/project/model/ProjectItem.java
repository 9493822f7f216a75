/*
 * Serializable project record whose public fields are read directly or through getters; amount
 * fields start at zero, while most string fields and Status start null. Three derived checks build
 * on one another. getProgressPercent divides the invested amount by the total, getCanBid needs the
 * in-bid status with room left, and isInBid also needs the open time to have passed relative to
 * Now.
 */
package com.lr.jimuboxmobile.module.project.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 散标项目（列表项与详情）。字段名与服务端下发的字段一致；金额为元，利率为小数（0.08 即 8%）。
 */
public class ProjectItem implements Serializable {

    public long ProjectID;
    public long ProjectSetId;
    public String ProjectDisplayName;
    public String ProjectCategoryDesc;
    public String ProjectWay;
    public String RepaymentDesc;
    /** 展示利率，如 "8%" 或 "8%+1%"（基础利率+加息） */
    public String DisplayInterestRate;
    public BigDecimal Rate = BigDecimal.ZERO;
    public BigDecimal Amount = BigDecimal.ZERO;
    public BigDecimal InvestmentedAmount = BigDecimal.ZERO;
    public BigDecimal InvestmentBalance = BigDecimal.ZERO;
    public BigDecimal MinBidAmount = BigDecimal.ZERO;
    /** 期限（月） */
    public BigDecimal FinancingMaturity = BigDecimal.ZERO;
    /** 每万元收益 */
    public BigDecimal TenThousandPerInterest = BigDecimal.ZERO;
    /** 可转让前还需持有的天数 */
    public BigDecimal InvestmentMinHoldDays = BigDecimal.ZERO;
    public BigDecimal PriorAmount = BigDecimal.ZERO;
    public BigDecimal PriorInvestedAmount = BigDecimal.ZERO;
    public String RiskEvaluateResult;
    public int InvestCount;
    /**
     * Null until set, and a null status makes getCanBid, and so isInBid, return false.
     */
    public ProjectStatus Status;
    /** 开标时间与服务器当前时间，yyyy-MM-dd'T'HH:mm:ss */
    public String AllowInvestAt = "";
    /**
     * Starts empty. If an open time is set, an empty Now compares lower than it, so isInBid reads
     * the project as not yet open. A null Now counts as open.
     */
    public String Now = "";

    public long getProjectID() {
        return ProjectID;
    }

    public long getProjectSetId() {
        return ProjectSetId;
    }

    public String getProjectDisplayName() {
        return ProjectDisplayName;
    }

    public String getProjectCategoryDesc() {
        return ProjectCategoryDesc;
    }

    public String getRepaymentDesc() {
        return RepaymentDesc;
    }

    public String getDisplayInterestRate() {
        return DisplayInterestRate;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public BigDecimal getInvestmentedAmount() {
        return InvestmentedAmount;
    }

    public BigDecimal getInvestmentBalance() {
        return InvestmentBalance;
    }

    public BigDecimal getMinBidAmount() {
        return MinBidAmount;
    }

    public BigDecimal getFinancingMaturity() {
        return FinancingMaturity;
    }

    public BigDecimal getTenThousandPerInterest() {
        return TenThousandPerInterest;
    }

    public BigDecimal getPriorAmount() {
        return PriorAmount;
    }

    public BigDecimal getPriorInvestedAmount() {
        return PriorInvestedAmount;
    }

    public String getAllowInvestAt() {
        return AllowInvestAt;
    }

    public String getNow() {
        return Now;
    }

    /** 已投比例（小数） */
    public BigDecimal getProgressPercent() {
        // A null or non-positive total returns zero instead of dividing by zero, so a total of 0
        // gives 0 rather than an ArithmeticException.
        if (Amount == null || Amount.signum() <= 0 || InvestmentedAmount == null) {
            return BigDecimal.ZERO;
        }
        // Keeps four decimal places, rounded down, so 9999.5 invested of 10000 gives 0.9999, not
        // 1.0000, and 1 of 3 gives 0.3333.
        return InvestmentedAmount.divide(Amount, 4, BigDecimal.ROUND_DOWN);
    }

    /** 投标中且尚有可投金额 */
    public boolean getCanBid() {
        // An invested amount equal to or above the total returns false even while the status is
        // still InBid, for example 10000 of 10000.
        return Status == ProjectStatus.InBid && InvestmentedAmount != null && Amount != null
                && InvestmentedAmount.compareTo(Amount) < 0;
    }

    /** 已到开标时间（开标时间与服务器时间同格式，可按字符串比较） */
    public boolean isInBid() {
        // A null or empty open time, or a null Now, counts as open. Otherwise the string
        // comparison holds because both use the same fixed-width format, so an open time of
        // 10:00:00 against a Now of 09:59:59 on the same day stays closed.
        return getCanBid() && (AllowInvestAt == null || AllowInvestAt.isEmpty() || Now == null
                || AllowInvestAt.compareTo(Now) <= 0);
    }
}
