/*
 * Groups the option sets for filtering and sorting investment lists, one nested enum per
 * criterion, each constant carrying an int code and a display label. The outer class has no
 * members besides these enums. Every enum except FiliterSortType begins with all at code 0, while
 * in FiliterSortType code 0 is the ascending rate sort. Codes often differ from ordinals and skip
 * numbers, so turning a code back into a constant means comparing getValue() instead of indexing
 * values().
 */
package com.lr.jimuboxmobile.lib.common.bean;

public class FiliterType {

      /**
       * Two choices: code 0 for every item and code 1 for items that can be transferred.
       */
      public static enum FiliterCanCredit {
            all(0, "全部") //
            , canCredit(1, "可转让");

            /**
             * Each enum in this class has public setters for value and desc; constants are shared
             * instances, so a setter call changes them for the whole process.
             */
            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterCanCredit(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 排序方式
       */
      public static enum FiliterSortType {

            sortRateAsc(0, "原标年化由小变大")//
            , sortRateDesc(1, "原标年化由大变小")//
            , sortAmountDesc(2, "可投金额由大到小")//
            , sortAmountAsc(3, "可投金额由小到大")//
            , sortDaysAsc(4, "按剩余天数升序排列")//
            , sortDaysDesc(5, "按剩余天数降序排列");//

            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterSortType(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }


      /**
       * 类型
       */
      public static enum FiliterProjectType {
            all(0, "全部") //
            , dome(1, "散标") //
            , mars(2, "自担风险"); //

            private int value;

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            private String desc;

            private FiliterProjectType(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 债权转让天数
       */
      public static enum FiliterCreditAssignDays {
            all(0, "全部") //
            , between0to3(11, "0-3个月")//
            , between3to6(12, "3-6个月")//
            , between3to9(13, "6-9个月")//
            , between9to12(14, "9-12个月")//
            , above12(15, "12个月以上");


            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterCreditAssignDays(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 项目状态
       */
      public static enum FiliterProjectStatus {

            all(0, "全部") //
            , normal(1, "正常")//
            , overdue(2, "逾期");//

            private int value;

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            private String desc;

            private FiliterProjectStatus(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 项目天数
       */
      public static enum FiliterDays {
            all(0, "全部") //
            , below40(11, "40天以内")//
            , between0to3(12, "0-3个月")//
            , between3to6(13, "3-6个月")//
            , between3to9(14, "6-9个月")//
            , between9to12(15, "9-12个月")//
            , above12(16, "12个月以上");

            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterDays(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 原标年化
       */
      public static enum FiliterRate {

            all(0, "全部") //
            , below7(11, "7%以下")//
            , between7to8(12, "7%-8%")//
            , between8to9(13, "8%-9%")//
            , between9to10(14, "9%-10%")//
            , between10to11(15, "10%-11%")//
            , between11to12(16, "11%-12%") //
            , above12(17, "12%以上") //
            , ten(18, "10%") //
            , above10_5(19, "10.5%及以上") //
            , between19to20(20, "19%-20%")//
            , between20to21(21, "20%-21%")//
            , above21(22, "21%及以上");

            private int value;

            private String desc;

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            private FiliterRate(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 年化收益率
       */
      public static enum FiliterMarketRate {

            all(0, "全部") //
            , below7(6, "7%以下")//
            , between7to8(7, "7%-8%")//
            , between8to9(8, "8%-9%")//
            , between9to10(9, "9%-10%")//
            , above10(10, "10%") //
            , above105(16, "10.5%以上");


            private int value;

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            private String desc;

            private FiliterMarketRate(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 起投金额
       */
      public static enum FiliterAmount {
            all(0, "全部") //
            , below100(1, "100元以下")//
            , between100to500(2, "100-500元")//
            , between500to2000(3, "500-2,000元")//
            , between2000to10000(4, "2,000-10,000元")//
            , above10000(5, "10000元以上");

            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterAmount(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 还款方式
       */
      public static enum FiliterRepaymentType {
            all(0, "全部") //
            , OneInterestOnePrincipal(1, "一次还本付息")//
            , MonthlyInterestOnePrincipal(2, "先息后本")//
            , EqualPrincipalAndInterest(3, "等额本息")//
            , EqualPrincipalOnly(4, "等额本金")//
            , QuarterEPIMINE(5, "季度等额本息")//
            ,QuarterEPI(9,"季度等额本息");

            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterRepaymentType(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

      /**
       * 是否使用优惠券
       */
      public static enum FiliterUseCoupon {

            all(0, "全部") //
            , useCoupon(1, "已使用优惠券")//
            , unUseCoupon(2, "未使用优惠券");

            private int value;

            private String desc;

            public String getDesc() {
                  return desc;
            }

            public void setDesc(String desc) {
                  this.desc = desc;
            }

            public int getValue() {
                  return value;
            }

            public void setValue(int value) {
                  this.value = value;
            }

            private FiliterUseCoupon(int value, String desc) {
                  this.value = value;
                  this.desc = desc;
            }
      }

}
