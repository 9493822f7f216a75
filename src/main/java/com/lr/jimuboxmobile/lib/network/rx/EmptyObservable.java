package com.lr.jimuboxmobile.lib.network.rx;

import io.a.ab;
import io.a.ai;

/**
 * Does nothing on subscribe, so the observer never receives any signal.
 */
public class EmptyObservable<T> extends ab<T> {
  @Override
  protected void a_(ai<? super T> observer) {
  }
}
