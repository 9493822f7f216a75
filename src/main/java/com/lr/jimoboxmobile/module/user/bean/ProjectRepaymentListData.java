/*
 * Pairs the month's ProjectRepaymentPlansData rows with the string now; both stay null until
 * filled, since nothing here sets them.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The project repayments of a month.
 */
public class ProjectRepaymentListData implements Serializable {
    private String now;
    private ArrayList<ProjectRepaymentPlansData> list;

    public String getNow() {
        return now;
    }

    public ArrayList<ProjectRepaymentPlansData> getList() {
        return list;
    }
}
