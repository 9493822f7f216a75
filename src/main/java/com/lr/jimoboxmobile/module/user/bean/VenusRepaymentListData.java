/*
 * Has the same shape as ProjectRepaymentListData but lists VenusRepaymentPlansData rows; now and
 * list both stay null until filled.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Venus repayments of a month.
 */
public class VenusRepaymentListData implements Serializable {
    private String now;
    private ArrayList<VenusRepaymentPlansData> list;

    public String getNow() {
        return now;
    }

    public ArrayList<VenusRepaymentPlansData> getList() {
        return list;
    }
}
