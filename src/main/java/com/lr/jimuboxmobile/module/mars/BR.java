package com.lr.jimuboxmobile.module.mars;

/**
 * Binding variable ids of this module, normally generated; the values are the ones this module's
 * DataBinderMapperImpl lists.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 2;
  public static final int viewModel = 24;
}
