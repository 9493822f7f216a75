/*
 * Lazy singleton around one CompositeDisposable, built like RxManager. clear() disposes the
 * tracked items and keeps accepting new ones; after dispose(), any later addition is disposed at
 * once; destroy() disposes and drops the singleton so getInstance() creates a fresh manager.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * rx订阅管理类
 */
public class SubscriptionManager {


  private static volatile SubscriptionManager instance;
  private io.reactivex.disposables.CompositeDisposable subscriptions;
  /**
   * 单例模式
   *
   * @return 单例实例化
   */
  public static SubscriptionManager getInstance() {
    if (instance == null) {
      // Uses RxBus.class as its lock, shared with RxBus and RxManager.
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new SubscriptionManager();
        }
      }
    }
    return instance;
  }

  private SubscriptionManager() {
    subscriptions = new io.reactivex.disposables.CompositeDisposable();
  }

  public void add(@NonNull Disposable disposable) {
    subscriptions.add(disposable);
  }

  public void remove(@NonNull Disposable disposable) {
    subscriptions.remove(disposable);
  }

  public void clear() {
    subscriptions.clear();
  }

  public void dispose() {
    subscriptions.dispose();
  }

  public boolean isDisposed() {
    return subscriptions.isDisposed();
  }

  public void destroy() {
    dispose();
    subscriptions = null;
    instance = null;
  }

}
