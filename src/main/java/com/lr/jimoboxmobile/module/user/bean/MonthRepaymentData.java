package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The repayments of one month.
 */
public class MonthRepaymentData implements Serializable {
}
