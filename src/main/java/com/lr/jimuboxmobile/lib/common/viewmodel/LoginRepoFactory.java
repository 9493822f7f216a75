package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.internal.Factory;

/**
 * One shared, stateless instance. get() returns a new LoginRepo on every call.
 */
public final class LoginRepoFactory implements Factory {
  private static final LoginRepoFactory INSTANCE = new LoginRepoFactory();

  @Override
  public Object get() {
    return create();
  }

  public LoginRepo create() {
    return new LoginRepo();
  }

  public static Factory<LoginRepo> provider() {
    return INSTANCE;
  }
}
