package com.lr.jimuboxmobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lr.jimuboxmobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 218;
  public static final String VERSION_NAME = "5.9.28";

  public static final String MI_APP_ID = "MI_APP_ID_PLACEHOLDER";
  public static final String MI_APP_KEY = "MI_APP_KEY_PLACEHOLDER";
}
