/*
 * Holds one int constant per data binding variable name; binding code passes these ids to identify
 * which variable it sets or which property changed.
 */
package com.lr.jimoboxmobile.module.user;

/**
 * Binding variable ids of this module, normally generated; the values are the ones this module's
 * DataBinderMapperImpl lists, and the variables its binding classes use besides them follow on.
 */
public class BR {
  /**
   * _all is 0, the id the data binding library uses to mean every property at once.
   */
  public static final int _all = 0;
  /**
   * The remaining ids run from 1 to 47 with no gaps or repeats, so each name maps to exactly one
   * id.
   */
  public static final int code = 1;
  public static final int item = 2;
  public static final int otherTotalRevenue = 3;
  public static final int marsRevenueList = 4;
  public static final int year = 5;
  public static final int level = 6;
  public static final int profilePic = 7;
  public static final int index = 8;
  public static final int currentMonth = 9;
  public static final int assetHistory = 10;
  public static final int venusRevenueList = 11;
  public static final int p2pRevenueList = 12;
  public static final int venus = 13;
  public static final int platRevenueList = 14;
  public static final int month = 15;
  public static final int itemUserRevenueList = 16;
  public static final int hideNumber = 17;
  public static final int asset = 18;
  public static final int user = 19;
  public static final int assetInfo = 20;
  public static final int info = 21;
  public static final int withdrawVM = 22;
  public static final int repayment = 23;
  /**
   * From here to the end, the names run in alphabetical order, each one greater than the last.
   */
  public static final int basicInfo = 24;
  public static final int cardInfo = 25;
  public static final int data = 26;
  public static final int dayItems = 27;
  public static final int hideAmount = 28;
  public static final int imageUrl = 29;
  public static final int leftText = 30;
  public static final int monthItems = 31;
  public static final int overdueFineItem = 32;
  public static final int periodLabel = 33;
  public static final int planData = 34;
  public static final int primaryText = 35;
  public static final int principalInterestItem = 36;
  public static final int qrCodeUrl = 37;
  public static final int rechargeCardInfo = 38;
  public static final int rightText = 39;
  public static final int secondaryText = 40;
  public static final int selectedIndex = 41;
  public static final int totalItems = 42;
  public static final int userAsset = 43;
  public static final int userLevel = 44;
  public static final int weekItems = 45;
  public static final int yearItems = 46;
  public static final int yearRepaymentItem = 47;
}
