package com.lr.jimuboxmobile.lib.network.rxmanager.schedulers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lr.jimuboxmobile.lib.network.rxmanager.rxbus.RxBus;

import io.a.aj;

/**
 * Process-wide scheduler provider. It is reached only through getInstance(), because the
 * constructor is private.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {

    @Nullable
    private static DefaultSchedulerProvider INSTANCE;

    private DefaultSchedulerProvider() {
    }

    /**
     * Creates the single instance lazily on first call, re-checking under the lock so two racing
     * callers build only one.
     */
    public static DefaultSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            synchronized (RxBus.class) {
                if (INSTANCE == null)
                    INSTANCE = new DefaultSchedulerProvider();
            }
        }
        return INSTANCE;
    }

    @Override
    @NonNull
    public aj io() {
        return io.a.m.b_2.a();
    }

    @Override
    @NonNull
    public aj computation() {
        return io.a.m.b_2.b();
    }

    @Override
    @NonNull
    public aj mainThread() {
        return io.a.a.b.a_2.a();
    }

    @NonNull
    @Override
    public aj newThread() {
        return io.a.m.b_2.d();
    }

}
