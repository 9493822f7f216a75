package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
  /**
   * RxBus 实现 单例模式
   */
  private static volatile RxBus instance;
  /**
   * 总线
   */
  private final Subject bus;
  /**
   * 保存粘性事件的 Map
   */
  private final Map<Class<?>, Object> stickyEvents;
  /**
   * 解绑所有观察者的订阅者
   */
  private final io.reactivex.disposables.CompositeDisposable subscriptions;

  // 私有构造
  private RxBus() {
    bus = PublishSubject.create().toSerialized();
    stickyEvents = new ConcurrentHashMap<>();
    subscriptions = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * 单例
   *
   * @return RxBus
   */
  public static RxBus getInstance() {
    if (instance == null) {
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new RxBus();
        }
      }
    }
    return instance;
  }

  /**
   * 当前总线是否有观察者
   */
  public boolean hasObservers() {
    return bus.hasObservers();
  }

  /**
   * 重置单例
   */
  public void reset() {
    // Only clears the static reference. This object keeps its sticky events and subscriptions, and
    // the next getInstance() builds a new bus.
    instance = null;
  }

  /**
   * 发送消息事件 <br/>
   *
   * @param event 事件
   */
  public void post(@NonNull Object event) {
    bus.onNext(event);
  }

  /**
   * 获取某类事件源
   *
   * @param eventType 事件类型
   * @param <T>       泛型
   * @return 指定需要接收的事件类型
   */
  public <T> Observable<T> toObservable(@NonNull final Class<T> eventType) {
    return bus.ofType(eventType);
  }

  /**
   * 发送一个新Sticky事件
   *
   * @param event sticky事件
   */
  public void postSticky(@NonNull Object event) {
    // Locking keeps put, get and remove ordered against the read in toObservableSticky.
    synchronized (stickyEvents) {
      // Keyed by the exact runtime class, so a newer event of the same class replaces the older
      // one. For example, getStickyEvent(Base.class) will not find a stored Sub instance.
      stickyEvents.put(event.getClass(), event);
    }
    post(event);
  }

  /**
   * 根据eventType获取Observable
   *
   * @param eventType 事件类型
   * @param <T>       泛型
   * @return sticky事件
   */
  public <T> Observable<T> toObservableSticky(@NonNull final Class<T> eventType) {
    // Reading the bus stream and the stored event happens under one lock, so a concurrent
    // postSticky cannot interleave.
    synchronized (stickyEvents) {
      Observable<T> observable = bus.ofType(eventType);
      final Object event = stickyEvents.get(eventType);
      if (event != null) {
        // If a sticky event is stored, it is combined with the live bus stream; otherwise only the
        // live stream is returned.
        return observable.mergeWith(Observable.create(new ObservableOnSubscribe<T>() {
          @Override
          public void subscribe(ObservableEmitter emitter) {
            // The cast succeeds because the map key is the event's own class.
            emitter.onNext(eventType.cast(event));
          }
        }));
      } else {
        return observable;
      }
    }
  }

  /**
   * 获取一个Sticky事件
   *
   * @param eventType 事件类型
   * @param <T>       泛型
   * @return 指定的sticky事件
   */
  public <T> T getStickyEvent(@NonNull Class<T> eventType) {
    synchronized (stickyEvents) {
      // Returns null when nothing is stored for exactly this class.
      return eventType.cast(stickyEvents.get(eventType));
    }
  }

  /**
   * 移除一个Sticky事件
   *
   * @param eventType 事件类型
   * @param <T>       泛型
   * @return 指定的sticky事件
   */
  public <T> T removeStickyEvent(@NonNull Class<T> eventType) {
    synchronized (stickyEvents) {
      // Removes and returns the stored event, or null if there is none.
      return eventType.cast(stickyEvents.remove(eventType));
    }
  }

  /**
   * 删除所有 sticky事件
   */
  public void removeAllStickyEvents() {
    synchronized (stickyEvents) {
      stickyEvents.clear();
    }
  }

  /*----- Subscriptions ------*/

  /**
   * 跟RxJava中的Subscription一样，所有的订阅事件都会加入到这个subscriptions来，便于管理
   * <p>
   * 我们可以调用{@link #unsubscribeAll()} 一键取消绑定，避免内存泄露
   *
   * @param subscription 任务订阅
   */
  public void addSubscription(@NonNull io.reactivex.disposables.Disposable subscription) {
    subscriptions.add(subscription);
  }

  /**
   * 移除取消任务订阅
   *
   * @param subscription 任务订阅
   */
  public void removeSubscription(@NonNull io.reactivex.disposables.Disposable subscription) {
    subscriptions.remove(subscription);
  }

  /**
   * 取消所有订阅，避免内存泄露
   */
  public void unsubscribeAll() {
    subscriptions.clear();
  }


}
