package com.lr.jimuboxmobile.lib.common.bean.point;

/**
 * Goods lists of the points mall: value is the type asked of the product list, desc the page title.
 */
public enum GoodsEnum {
      /**
       * 积分
       */
      SCORE_JIMU(1, "积分")
      /**
       * 会员
       */
      , SCORE_MEMBER(2, "会员")
      /**
       * 商户合作
       */
      , SCORE_BUSS_PARTNER(3, "商户合作");

      private final int value;
      private final String desc;

      GoodsEnum(int value, String desc) {
            this.value = value;
            this.desc = desc;
      }

      public int getValue() {
            return value;
      }

      public String getDesc() {
            return desc;
      }
}
