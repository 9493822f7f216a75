package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus;

import android.support.annotation.af;

import io.a.ab;
import io.a.ad;
import io.a.ae;
import io.a.n.e_2;
import io.a.n.i;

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
  private final i bus;
  /**
   * 保存粘性事件的 Map
   */
  private final Map<Class<?>, Object> stickyEvents;
  /**
   * 解绑所有观察者的订阅者
   */
  private final io.a.c.b_2 subscriptions;

  // 私有构造
  private RxBus() {
    bus = e_2.b().ab();
    stickyEvents = new ConcurrentHashMap<>();
    subscriptions = new io.a.c.b_2();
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
    return bus.c();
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
  public void post(@af Object event) {
    bus.a_(event);
  }

  /**
   * 获取某类事件源
   *
   * @param eventType 事件类型
   * @param <T>       泛型
   * @return 指定需要接收的事件类型
   */
  public <T> ab<T> toObservable(@af final Class<T> eventType) {
    return bus.b(eventType);
  }

  /**
   * 发送一个新Sticky事件
   *
   * @param event sticky事件
   */
  public void postSticky(@af Object event) {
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
  public <T> ab<T> toObservableSticky(@af final Class<T> eventType) {
    // Reading the bus stream and the stored event happens under one lock, so a concurrent
    // postSticky cannot interleave.
    synchronized (stickyEvents) {
      ab<T> observable = bus.b(eventType);
      final Object event = stickyEvents.get(eventType);
      if (event != null) {
        // If a sticky event is stored, it is combined with the live bus stream; otherwise only the
        // live stream is returned.
        return observable.n(ab.a(new ae<T>() {
          @Override
          public void a(ad emitter) {
            // The cast succeeds because the map key is the event's own class.
            emitter.a(eventType.cast(event));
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
  public <T> T getStickyEvent(@af Class<T> eventType) {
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
  public <T> T removeStickyEvent(@af Class<T> eventType) {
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
  public void addSubscription(@af io.a.c.c_2 subscription) {
    subscriptions.a(subscription);
  }

  /**
   * 移除取消任务订阅
   *
   * @param subscription 任务订阅
   */
  public void removeSubscription(@af io.a.c.c_2 subscription) {
    subscriptions.b(subscription);
  }

  /**
   * 取消所有订阅，避免内存泄露
   */
  public void unsubscribeAll() {
    subscriptions.c();
  }


}
