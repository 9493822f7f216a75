package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The years in which the user has repayments.
 */
public class AllYearsRepayment implements Serializable {
}
