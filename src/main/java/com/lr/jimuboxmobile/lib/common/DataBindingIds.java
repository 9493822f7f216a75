package com.lr.jimuboxmobile.lib.common;

/**
 * Ids of the bindable properties of lib/common's layouts (the module's BR).
 */
public class DataBindingIds {
  public static final int _all = 0;

  public static final int items = 1;
}
