package com.lr.jimuboxmobile.lib.network.rxmanager;

import android.support.annotation.af;

import com.lr.jimuboxmobile.lib.network.network.ApiManager;
import com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.RxBus;
import com.lr.jimuboxmobile.lib.network.rxmanager.schedulers.DefaultSchedulerProvider;

import io.a.ab;
import io.a.c.b_2;
import io.a.c.c_2;
import io.a.f.g;

import java.util.concurrent.TimeUnit;

/**
 * Process-wide holder of tracked disposables. release() drops the instance, so the next
 * getInstance() builds a new one.
 */
public class RxManager {

  private static RxManager instance;
  private ApiManager networkClient;
  private b_2 compositeDisposable;

  private static final long INITIAL_DELAY = 0;
  /**
   * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
   */
  private static final long PERIOD_MS = 10 * 60 * 1000;


  private RxManager() {
    compositeDisposable = new b_2();
    networkClient = ApiManager.getInstance();
  }

  public static RxManager getInstance() {
    if (instance == null) {
      // Locks RxBus.class, the same lock that RxBus and SubscriptionManager use for their
      // singletons.
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new RxManager();
        }
      }
    }
    return instance;
  }

  public void add(@af c_2 c){
    compositeDisposable.a(c);
  }

  /**
   * Both arguments are in milliseconds. The timer is added to the container, so clear() stops it.
   */
  public void startTimer(long initialDelay, long period, @af g<Long> onNext){
    compositeDisposable.a(ab.a(initialDelay,period, TimeUnit.MILLISECONDS)
      .c(DefaultSchedulerProvider.getInstance().computation())
      .j(onNext));
  }

  /**
   * Unlike startTimer, the result is not tracked, so the caller must dispose it.
   */
  public c_2 createTimer(long initialDelay, long period, @af g<Long> onNext){
    return ab.a(initialDelay,period, TimeUnit.MILLISECONDS)
              .c(DefaultSchedulerProvider.getInstance().computation())
              .j(onNext);
  }

  public void clear() {
    compositeDisposable.c();//取消订阅
  }

  public void remove(@af c_2 c){
    compositeDisposable.b(c);
  }

  public void release(){
    // Disposes tracked work before dropping the references.
    clear();
    networkClient = null;
    compositeDisposable = null;
    instance = null;
  }

}
