package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.af;

import io.a.c.c_2;

/**
 * rx订阅管理类
 */
public class SubscriptionManager {


  private static volatile SubscriptionManager instance;
  private io.a.c.b_2 subscriptions;
  /**
   * 单例模式
   *
   * @return 单例实例化
   */
  public static SubscriptionManager getInstance() {
    if (instance == null) {
      // Shares the RxBus.class lock with RxBus and RxManager.
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new SubscriptionManager();
        }
      }
    }
    return instance;
  }

  private SubscriptionManager() {
    subscriptions = new io.a.c.b_2();
  }

  public void add(@af c_2 disposable) {
    subscriptions.a(disposable);
  }

  public void remove(@af c_2 disposable) {
    subscriptions.b(disposable);
  }

  public void clear() {
    subscriptions.c();
  }

  public void dispose() {
    subscriptions.s_();
  }

  public boolean isDisposed() {
    return subscriptions.o_();
  }

  /**
   * After this, the container is null; the next getInstance() creates a new manager.
   */
  public void destroy() {
    dispose();
    subscriptions = null;
    instance = null;
  }

}
