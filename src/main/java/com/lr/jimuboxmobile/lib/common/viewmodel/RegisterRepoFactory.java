package com.lr.jimuboxmobile.lib.common.viewmodel;

import dagger.a.e_2;

/**
 * One shared, stateless instance. c() returns a new RegisterRepo on every call.
 */
public final class RegisterRepoFactory implements e_2 {
  private static final RegisterRepoFactory INSTANCE = new RegisterRepoFactory();

  @Override
  public Object c() {
    return create();
  }

  public RegisterRepo create() {
    return new RegisterRepo();
  }

  public static e_2<RegisterRepo> provider() {
    return INSTANCE;
  }
}
