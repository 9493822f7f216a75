/*
 * Flowable whose subscribeActual does nothing: subscribers get no onSubscribe, item, error or
 * completion.
 */
package com.lr.jimuboxmobile.lib.network.rx;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public class EmptyFlowable<T> extends Flowable<T> {
  @Override
  protected void subscribeActual(Subscriber<? super T> subscriber) {
  }
}
