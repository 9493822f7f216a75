package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.af;

import org.c.c_2;

/**
 *Description :默认的订阅者，onNext 中的异常和错误只打印堆栈
 */

public abstract class DefaultSubscriber<T> implements c_2<T> {

  @Override
  public void a_(T t) {
    // Exceptions from onNextValue are printed and swallowed, so they never reach a(Throwable).
    try {
      onNextValue(t);
    } catch (Exception e) {
     e.printStackTrace();
    }
  }

  @Override
  public void l_() {
    handleComplete();
  }

  @Override
  public void a(Throwable t) {

    // Errors are only printed.
    logError(t);
  }

  private void logError(@af Throwable e) {
    e.printStackTrace();
  }

  private void handleComplete() {

  }

  protected abstract void onNextValue(@af T t);
}
