/*
 * Subscriber whose four callbacks do nothing; since onSubscribe never calls request, an upstream
 * honoring backpressure sends it no items.
 */
package com.lr.jimuboxmobile.lib.network.rx;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NoOpSubscriber<T> implements Subscriber<T> {
  @Override
  public void onNext(T t) {

  }

  @Override
  public void onError(Throwable t) {

  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onSubscribe(Subscription s) {

  }
}
