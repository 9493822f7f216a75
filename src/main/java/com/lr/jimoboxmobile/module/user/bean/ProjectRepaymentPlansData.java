package com.lr.jimoboxmobile.module.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One project's repayment in the month: when it is due and, when overdue, its fines; its
 * principal and interest parts.
 */
public class ProjectRepaymentPlansData implements Serializable, MultiItemEntity {
    /** The list's one row type: a project's total with its parts. */
    public static final int TOTAL = 1;

    /** 40: a project at the lender's own risk (Mars); others are P2P projects. */
    private int projectWay;
    private long investmentID;
    private String projectName;
    private boolean overdue;
    private String planOverdueDate;
    private String overduePayDate;
    private String overduePlanAmount;
    private ArrayList<PrincipalInterestListItem> principalInterestList;
    private ArrayList<OverdueFineItem> overdueFineList;

    public String getProjectName() {
        return projectName;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public String getPlanOverdueDate() {
        return planOverdueDate;
    }

    public String getOverduePayDate() {
        return overduePayDate;
    }

    public String getOverduePlanAmount() {
        return overduePlanAmount;
    }

    public ArrayList<PrincipalInterestListItem> getPrincipalInterestList() {
        return principalInterestList;
    }

    public ArrayList<OverdueFineItem> getOverdueFineList() {
        return overdueFineList;
    }

    public int getProjectWay() {
        return projectWay;
    }

    public long getInvestmentID() {
        return investmentID;
    }

    @Override
    public int getItemType() {
        return TOTAL;
    }
}
