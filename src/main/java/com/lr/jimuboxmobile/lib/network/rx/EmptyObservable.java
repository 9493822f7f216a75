/*
 * Observable that never calls its observer, not even onSubscribe.
 */
package com.lr.jimuboxmobile.lib.network.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class EmptyObservable<T> extends Observable<T> {
  @Override
  protected void subscribeActual(Observer<? super T> observer) {
  }
}
