/*
 * Lazily created singleton that maps each SchedulerProvider method onto a standard RxJava
 * scheduler, with mainThread backed by RxAndroid's Android main-thread scheduler. ApiManager uses
 * computation and mainThread to place subscription and delivery.
 */
package com.lr.jimuboxmobile.lib.network.rxmanager.schedulers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.RxBus;

import io.reactivex.Scheduler;

public class DefaultSchedulerProvider implements SchedulerProvider {

    @Nullable
    private static DefaultSchedulerProvider INSTANCE;

    private DefaultSchedulerProvider() {
    }

    public static DefaultSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            // The creation lock is taken on the RxBus class object, not on this class, so it is
            // shared with any code that also locks RxBus.class.
            synchronized (RxBus.class) {
                if (INSTANCE == null)
                    INSTANCE = new DefaultSchedulerProvider();
            }
        }
        return INSTANCE;
    }

    @Override
    @NonNull
    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    @NonNull
    public Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    @Override
    @NonNull
    public Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler newThread() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }

}
