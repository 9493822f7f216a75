package com.lr.jimuboxmobile.lib.network.rxmanager.schedulers;

import android.support.annotation.NonNull;

import io.a.aj;

public interface SchedulerProvider {
    @NonNull
    aj io();

    @NonNull
    aj computation();

    @NonNull
    aj mainThread();

    @NonNull
    aj newThread();
}
