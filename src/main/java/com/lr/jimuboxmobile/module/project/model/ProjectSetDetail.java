/*
 * Describes a project set: its totals, terms, open and server times, and one page of member
 * projects. The class exposes getters only, so callers read values but cannot change the scalar
 * fields through it. Amounts start at zero, the two times start empty, the project list starts
 * empty, and the names and descriptions start null.
 */
package com.lr.jimuboxmobile.module.project.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 集合标详情与其中一页项目。金额为元，利率为小数；时间为 yyyy-MM-dd'T'HH:mm:ss。
 */
public class ProjectSetDetail {

    private long projectSetID;
    /**
     * The string fields from here to the risk result start as null, unlike the amounts below.
     */
    private String projectName;
    private String projectCategoryDesc;
    private String repaymentDesc;
    private String riskEvaluateResult;
    /**
     * Every BigDecimal field in this class starts at zero, so reading an unset amount gives 0
     * rather than null.
     */
    private BigDecimal rate = BigDecimal.ZERO;
    /** 期限（月） */
    private BigDecimal financingMaturity = BigDecimal.ZERO;
    private BigDecimal tenThousandPerInterest = BigDecimal.ZERO;
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal totalInvestedAmount = BigDecimal.ZERO;
    private BigDecimal totalCanInvestBalance = BigDecimal.ZERO;
    private BigDecimal totalCanInvestPriorAmount = BigDecimal.ZERO;
    private BigDecimal minBidAmount = BigDecimal.ZERO;
    /** 可转让前需持有的天数 */
    private BigDecimal minHoldDays = BigDecimal.ZERO;
    private int investCount;
    /**
     * Both times start as empty strings rather than null, in the yyyy-MM-dd'T'HH:mm:ss form, so
     * they can be compared as strings.
     */
    private String allowInvestAt = "";
    private String now = "";
    /**
     * Starts as an empty list, so a detail with no page of projects still yields a list to
     * iterate.
     */
    private ArrayList<ProjectListItem> projects = new ArrayList<>();

    public long getProjectSetID() {
        return projectSetID;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCategoryDesc() {
        return projectCategoryDesc;
    }

    public String getRepaymentDesc() {
        return repaymentDesc;
    }

    public String getRiskEvaluateResult() {
        return riskEvaluateResult;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public BigDecimal getFinancingMaturity() {
        return financingMaturity;
    }

    public BigDecimal getTenThousandPerInterest() {
        return tenThousandPerInterest;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalInvestedAmount() {
        return totalInvestedAmount;
    }

    public BigDecimal getTotalCanInvestBalance() {
        return totalCanInvestBalance;
    }

    public BigDecimal getTotalCanInvestPriorAmount() {
        return totalCanInvestPriorAmount;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public BigDecimal getMinHoldDays() {
        return minHoldDays;
    }

    public int getInvestCount() {
        return investCount;
    }

    public String getAllowInvestAt() {
        return allowInvestAt;
    }

    public String getNow() {
        return now;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that adds or removes items changes
     * this detail's list.
     */
    public ArrayList<ProjectListItem> getProjects() {
        return projects;
    }
}
