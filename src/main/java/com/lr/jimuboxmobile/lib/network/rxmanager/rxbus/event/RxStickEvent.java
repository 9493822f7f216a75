/*
 * RxEvent that differs only in its toString prefix; RxBus.postSticky keys events by runtime class,
 * so this type gets its own sticky slot.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.event;

import android.support.annotation.NonNull;

/**
 * 粘性事件
 */

public class RxStickEvent extends RxEvent{

  public RxStickEvent(@NonNull String event) {
    super(event);
  }

  @Override
  public String toString() {
    return "RxStickEvent{" +
            "event='" + event + '\'' +
            '}';
  }
}
