package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.internal.Factory;

/**
 * One shared, stateless instance. get() returns a new RegisterRepo on every call.
 */
public final class RegisterRepoFactory implements Factory {
  private static final RegisterRepoFactory INSTANCE = new RegisterRepoFactory();

  @Override
  public Object get() {
    return create();
  }

  public RegisterRepo create() {
    return new RegisterRepo();
  }

  public static Factory<RegisterRepo> provider() {
    return INSTANCE;
  }
}
