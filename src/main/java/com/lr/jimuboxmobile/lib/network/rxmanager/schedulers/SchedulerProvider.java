/*
 * Names the four schedulers the library asks for, each declared non-null, so other implementations
 * can stand in for DefaultSchedulerProvider.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    @NonNull
    Scheduler io();

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler mainThread();

    @NonNull
    Scheduler newThread();
}
