/*
 * Holds one self-risk project as the server sends it: money as BigDecimal, rate, maturity text and
 * dates as given, plus a raw status code. The class has getters only, and its one derived value is
 * the balance still open to lend.
 */
package com.lr.jimuboxmobile.module.mars.model;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 自担风险（火星）项目。Amounts are in yuan, the rate is a fraction (0.09 is 9%). The screens read it
 * both through the getters and as Kotlin properties, and hand it on between screens as an extra.
 */
public class MarsItem implements Serializable {
    /**
     * MarsListFragment passes this as the "projectId" long when it opens the detail route.
     */
    private long projectID;
    private String projectDisplayName;
    private String projectCategoryDesc;
    /**
     * The money fields default to zero, so one the server omits reads as 0, not null;
     * financingMaturity and tenThousandPerInterest have no default and may be null.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal investmentedAmount = BigDecimal.ZERO;
    private BigDecimal minBidAmount = BigDecimal.ZERO;
    private BigDecimal maxBidAmount = BigDecimal.ZERO;
    private BigDecimal projectMaxBidAmount = BigDecimal.ZERO;
    private String displayInterestRate;
    private BigDecimal financingMaturity;
    private String repaymentDesc;
    private BigDecimal tenThousandPerInterest;
    /**
     * A raw int code; this class gives its values no names.
     */
    private int status;
    /**
     * now and allowInvestAt stay as the server's text; nothing here parses or compares them.
     */
    private String now;
    private String allowInvestAt;
    private String riskEvaluateResult;
    private String investAmountTip;

    public long getProjectID() {
        return projectID;
    }

    public String getProjectDisplayName() {
        return projectDisplayName;
    }

    public String getProjectCategoryDesc() {
        return projectCategoryDesc;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getInvestmentedAmount() {
        return investmentedAmount;
    }

    /** 剩余可出借金额 */
    public BigDecimal getInvestmentBalance() {
        // Not stored: each call derives it from amount and investmentedAmount through
        // MoneyFormat.subtractAmounts, so it stays in step with those two fields.
        return MoneyFormat.subtractAmounts(amount, investmentedAmount);
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    /** 单人出借上限 */
    public BigDecimal getMaxBidAmount() {
        return maxBidAmount;
    }

    public BigDecimal getProjectMaxBidAmount() {
        return projectMaxBidAmount;
    }

    /** 年化利率文本，如 "9.5%" */
    public String getDisplayInterestRate() {
        return displayInterestRate;
    }

    /** 期限（月） */
    public BigDecimal getFinancingMaturity() {
        return financingMaturity;
    }

    public String getRepaymentDesc() {
        return repaymentDesc;
    }

    public BigDecimal getTenThousandPerInterest() {
        return tenThousandPerInterest;
    }

    public int getStatus() {
        return status;
    }

    public String getNow() {
        return now;
    }

    public String getAllowInvestAt() {
        return allowInvestAt;
    }

    public String getRiskEvaluateResult() {
        return riskEvaluateResult;
    }

    public String getInvestAmountTip() {
        return investAmountTip;
    }
}
