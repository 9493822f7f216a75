/*
 * Lists the places in the app where an activity image or link can appear, each with a numeric code
 * and a display label. Codes run 0 to 7 and then jump to 10, so AppRegistMap has ordinal 8 but
 * code 10, and a code cannot be used as an index into values().
 */
package com.lr.jimuboxmobile.lib.common.bean;

public enum ActivityInputEnum {

      /**
       * 首页热门推荐
       */
      HeadHotMap(0, "首页热门推荐")
      /**
       * 发现页顶部banner
       */
      , AppDiscovery(1, "发现页顶部banner")
      /**
       * 锦囊顶部banner
       */
      , AppPocketMap(2, "锦囊顶部banner")
      /**
       * 推送链接
       */
      , AppPush(3, "推送链接")
      /**
       * 积分兑换banner
       */
      , ActiveMap(4, "积分兑换banner")
      /**
       * 基金顶部banner
       */
      , FundMap(5, "基金顶部banner")
      /**
       * 积分商品Icon图
       */
      , MarketIconMap(6, "积分商品Icon图")
      /**
       * APP启动页
       */
      , AppStartMap(7, "APP启动页")
      /**
       * APP注册活动图
       */
      , AppRegistMap(10, "APP注册活动图");

      private int value;
      private String des;

      public String getDes() {
            return this.des;
      }

      public void setDes(String des) {
            this.des = des;
      }

      public int getValue() {
            return this.value;
      }

      /**
       * Enum constants are single shared instances, so this setter changes the code seen by every
       * user of the constant for the rest of the process.
       */
      public void setValue(int value) {
            this.value = value;
      }

      private ActivityInputEnum(int value, String des) {
            this.value = value;
            this.des = des;
      }


}
