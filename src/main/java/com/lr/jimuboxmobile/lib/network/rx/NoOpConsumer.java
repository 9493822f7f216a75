package com.lr.jimuboxmobile.lib.network.rx;

import io.a.f.g;

/**
 * accept does nothing, for places that need a consumer but ignore values.
 */
public class NoOpConsumer<T> implements g<T> {
  @Override
  public void accept(T t) throws Exception {
  }
}
