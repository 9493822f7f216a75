/*
 * Dagger module binding ViewModelFactory as the ViewModelProvider.Factory, so injecting a Factory
 * yields that class.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel2;

import android.arch.lifecycle.ViewModelProvider;

import com.lr.jimuboxmobile.lib.common.base.ViewModelFactory;

import dagger.Binds;
import dagger.Module;

/**
 * 基于Jetpack的ViewModel改造
 */
@Module
public abstract class ViewModelModule {
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);
}
