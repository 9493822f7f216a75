package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.a.e_2;

/**
 * One shared, stateless instance. c() returns a new CommonRepo on every call.
 */
public final class CommonRepoFactory implements e_2 {
  private static final CommonRepoFactory INSTANCE = new CommonRepoFactory();

  @Override
  public Object c() {
    return create();
  }

  public CommonRepo create() {
    return new CommonRepo();
  }

  public static e_2<CommonRepo> provider() {
    return INSTANCE;
  }
}
