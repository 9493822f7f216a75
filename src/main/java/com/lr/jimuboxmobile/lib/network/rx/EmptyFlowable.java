package com.lr.jimuboxmobile.lib.network.rx;

import io.a.l_2;
import org.c.c_2;

/**
 * Does nothing on subscribe, so the subscriber never receives any signal.
 */
public class EmptyFlowable<T> extends l_2<T> {
  @Override
  protected void a(c_2<? super T> subscriber) {
  }
}
