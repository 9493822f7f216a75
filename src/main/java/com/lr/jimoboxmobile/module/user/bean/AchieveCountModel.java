package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * Counts of the user's achievements (medals) shown on the account page.
 */
public class AchieveCountModel implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
