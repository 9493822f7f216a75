package com.lr.jimuboxmobile.lib.common.bean.coupon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The coupons that can cut a withdrawal or quit fee.
 */
public class WithdrawCouponResponse implements Serializable {
      private ArrayList<Coupon> couponList;

      public ArrayList<Coupon> getCouponList() {
            return couponList;
      }
}
