/*
 * Dagger map key holding a ViewModel class, so a provider method marked with it and @IntoMap adds
 * a map entry keyed by that Class object.
 */
package com.lr.jimuboxmobile.lib.common.scope;

import android.arch.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 基于Jetpack的ViewModel改造
 */
@MapKey
@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    Class<? extends ViewModel> viewModelClass();
}
