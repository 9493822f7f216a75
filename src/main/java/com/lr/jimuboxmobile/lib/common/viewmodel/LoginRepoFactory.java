package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.a.e_2;

/**
 * One shared, stateless instance. c() returns a new LoginRepo on every call.
 */
public final class LoginRepoFactory implements e_2 {
  private static final LoginRepoFactory INSTANCE = new LoginRepoFactory();

  @Override
  public Object c() {
    return create();
  }

  public LoginRepo create() {
    return new LoginRepo();
  }

  public static e_2<LoginRepo> provider() {
    return INSTANCE;
  }
}
