package com.lr.jimuboxmobile.module.project;

/**
 * Binding variable ids of this module, normally generated. Names the app-wide mapper
 * (com.lr.jimuboxmobile.DataBinderMapperImpl) lists keep its values; the others follow them.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 2;
  public static final int viewModel = 8;
  public static final int userBalance = 9;
  public static final int bidFlag = 37;
  public static final int projectDetailVM = 38;
  public static final int projectSetDetailVM = 39;
  public static final int setDetailVm = 40;
}
