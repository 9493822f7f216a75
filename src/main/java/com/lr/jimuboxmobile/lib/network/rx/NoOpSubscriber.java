package com.lr.jimuboxmobile.lib.network.rx;

import org.c.c_2;
import org.c.d_2;

/**
 * Ignores every signal, including errors, which are dropped without trace.
 */
public class NoOpSubscriber<T> implements c_2<T> {
  @Override
  public void a_(T t) {

  }

  @Override
  public void a(Throwable t) {

  }

  @Override
  public void l_() {

  }

  @Override
  public void a(d_2 s) {

  }
}
