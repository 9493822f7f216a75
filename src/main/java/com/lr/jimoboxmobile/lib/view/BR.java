package com.lr.jimoboxmobile.lib.view;

/**
 * Binding variable ids of this module, normally generated. The values are the app-wide ones
 * (com.lr.jimuboxmobile.DataBinderMapperImpl lists item as 2), which is what callers such as
 * SplashActivity pass to BaseBindingAdapter.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 2;
}
