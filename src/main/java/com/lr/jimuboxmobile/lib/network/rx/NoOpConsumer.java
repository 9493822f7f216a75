/*
 * Consumer that ignores each value it is given and throws nothing.
 */
package com.lr.jimuboxmobile.lib.network.rx;

import io.reactivex.functions.Consumer;

public class NoOpConsumer<T> implements Consumer<T> {
  @Override
  public void accept(T t) throws Exception {
  }
}
