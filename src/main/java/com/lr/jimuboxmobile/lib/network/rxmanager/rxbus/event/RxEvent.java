/*
 * Event carrying one string name; the field is protected so RxStickEvent's toString can read it.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.event;

import android.support.annotation.NonNull;

/**
 * 单一Event事件类型
 */
public class RxEvent {
  protected String event;

  public RxEvent(@NonNull String event) {
    this.event = event;
  }

  public String getEvent() {
    return event;
  }

  @Override
  public String toString() {
    return "RxEvent{" +
            "event='" + event + '\'' +
            '}';
  }
}
