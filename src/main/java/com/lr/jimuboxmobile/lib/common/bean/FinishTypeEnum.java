/*
 * Lists destination kinds, each with a type code, a label and a route path. typeCode runs 0 to 21
 * and equals each constant's ordinal, and all 22 constants share the same path, so the path alone
 * never distinguishes one destination from another.
 */
package com.lr.jimuboxmobile.lib.common.bean;

public enum FinishTypeEnum {

      URL(0, "H5页面URL", "/common/activity")//
      , POCKET_ID(1, "锦囊ID", "/common/activity")//
      , PROJECT_ID(2, "P2P项目ID", "/common/activity")//
      , GOODS_ID(3, "积分兑换商品ID", "/common/activity")//
      , FUND_CODE(4, "基金代码", "/common/activity")//
      , MY_HOME_PAGE(5, "我的首页", "/common/activity")//
      , SCORE_MALL_HOME_PAGE(6, "积分商城首页", "/common/activity")//
      , SCORE_EARN_HOME_PAGE(7, "赚积分首页", "/common/activity")//
      , APP_HOME_PAGE(8, "APP首页", "/common/activity")//
      , CHARITY_HOME_PAGE(9, "积木公益首页", "/common/activity")//
      , POCKET_HOME_PAGE(10, "锦囊首页", "/common/activity")//
      , P2pP_HOME_PAGE(11, "固守首页", "/common/activity")//
      , FUND_HOME_PAGE(12, "基金首页", "/common/activity")//
      , DUMIAO_HOME_PAGE(13, "读秒首页", "/common/activity")//
      , SECURITIES_BROKAGE_HOME_PAGE(14, "券商理财首页", "/common/activity")//
      , P2P_ACCOUNT_HOME_PAGE(15, "固收帐户页面", "/common/activity")//
      , FUND_ACCOUNT_HOME_PAGE(16, "基金帐户页面", "/common/activity")//
      , CHARITY_ACCOUNT_HOME_PAGE(17, "公益帐户页面", "/common/activity")//
      , MY_BOOK_PAGE(18, "我的订阅页面", "/common/activity")//
      , DUMIAO_ACCOUNT_HOME_PAGE(19, "读秒帐户页面", "/common/activity")//
      , AUTO_INVESET_PAGE(20, "自动投标", "/common/activity")//
      , URL_FULL(21, "H5全屏URL", "/common/activity");

      /**
       * These fields are public and not final, so any code can reassign them on the shared
       * constant and change them for every caller.
       */
      public int typeCode;
      public String typeDes;
      public String path;

      FinishTypeEnum(int typeCode, String typeDes, String path) {

            this.typeCode = typeCode;
            this.typeDes = typeDes;
            this.path = path;

      }

}
