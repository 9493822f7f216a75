package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The years in which the user has repayments (yyyy, oldest first), with the server's time
 * (ISO seconds) to pick the current year.
 */
public class AllYearsRepayment implements Serializable {
    private ArrayList<String> years;
    private String now;

    public ArrayList<String> getYears() {
        return years;
    }

    public String getNow() {
        return now;
    }
}
