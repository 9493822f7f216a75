/*
 * Keeps one process-wide CompositeDisposable for subscriptions that should be cancelled together.
 * startTimer registers its interval automatically, while createTimer builds the same timer but
 * hands the Disposable back untracked. clear() disposes everything registered so far and leaves
 * the container usable; release() also drops the singleton so the next getInstance() builds a
 * fresh one.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager;

import android.support.annotation.NonNull;

import com.lr.jimuboxmobile.lib.network.network.ApiManager;
import com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.RxBus;
import com.lr.jimuboxmobile.lib.network.rxmanager.schedulers.DefaultSchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxManager {

  private static volatile RxManager instance;
  private ApiManager networkClient;
  private CompositeDisposable compositeDisposable;

  private static final long INITIAL_DELAY = 0;
  /**
   * 10 × 60 × 1000 = 600,000 ms, ten minutes.
   */
  private static final long PERIOD_MS = 10 * 60 * 1000;


  private RxManager() {
    compositeDisposable = new CompositeDisposable();
    networkClient = ApiManager.getInstance();
  }

  public static RxManager getInstance() {
    if (instance == null) {
      // Locks on RxBus.class, the same monitor RxBus and SubscriptionManager use for their own
      // lazy creation.
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new RxManager();
        }
      }
    }
    return instance;
  }

  public void add(@NonNull Disposable c){
    compositeDisposable.add(c);
  }

  public void startTimer(long initialDelay, long period, @NonNull Consumer<Long> onNext){
    // Ticks 0, 1, 2 and so on, first after initialDelay ms and then every period ms, until
    // cleared.
    compositeDisposable.add(Observable.interval(initialDelay,period, TimeUnit.MILLISECONDS)
      .subscribeOn(DefaultSchedulerProvider.getInstance().computation())
      .subscribe(onNext));
  }

  public Disposable createTimer(long initialDelay, long period, @NonNull Consumer<Long> onNext){
    // The caller owns this Disposable; clear() and release() do not cancel it.
    return Observable.interval(initialDelay,period, TimeUnit.MILLISECONDS)
              .subscribeOn(DefaultSchedulerProvider.getInstance().computation())
              .subscribe(onNext);
  }

  public void clear() {
    compositeDisposable.clear();//取消订阅
  }

  public void remove(@NonNull Disposable c){
    compositeDisposable.remove(c);
  }

  public void release(){
    clear();
    // After this, the old instance has no container, so add, remove or clear on a kept reference
    // throws NullPointerException.
    networkClient = null;
    compositeDisposable = null;
    instance = null;
  }

}
