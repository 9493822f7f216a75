/*
 * Dagger singleton component, built from ViewModelModule, that injects dependencies into
 * JimuInject instances through its inject method.
 */
package com.lr.jimuboxmobile.lib.common.di.component

import com.lr.jimuboxmobile.lib.common.base.JimuInject
import com.lr.jimuboxmobile.lib.common.viewmodel2.ViewModelModule
import dagger.Component
import javax.inject.Singleton

/**
 * 注册JimuInject类型activity
 */
@Singleton
@Component(modules = arrayOf(ViewModelModule::class))
interface ViewModelComponent{
    fun inject(jimuInject: JimuInject)

}
