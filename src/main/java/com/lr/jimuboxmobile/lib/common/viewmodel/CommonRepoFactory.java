package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.internal.Factory;

/**
 * One shared, stateless instance. get() returns a new CommonRepo on every call.
 */
public final class CommonRepoFactory implements Factory {
  private static final CommonRepoFactory INSTANCE = new CommonRepoFactory();

  @Override
  public Object get() {
    return create();
  }

  public CommonRepo create() {
    return new CommonRepo();
  }

  public static Factory<CommonRepo> provider() {
    return INSTANCE;
  }
}
