package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.NonNull;

import org.reactivestreams.Subscriber;

/**
 *Description :默认的订阅者，onNext 中的异常和错误只打印堆栈
 */

public abstract class DefaultSubscriber<T> implements Subscriber<T> {

  @Override
  public void onNext(T t) {
    // Exceptions from onNextValue are printed and swallowed, so they never reach onError(Throwable).
    try {
      onNextValue(t);
    } catch (Exception e) {
     e.printStackTrace();
    }
  }

  @Override
  public void onComplete() {
    handleComplete();
  }

  @Override
  public void onError(Throwable t) {

    // Errors are only printed.
    logError(t);
  }

  private void logError(@NonNull Throwable e) {
    e.printStackTrace();
  }

  private void handleComplete() {

  }

  protected abstract void onNextValue(@NonNull T t);
}
