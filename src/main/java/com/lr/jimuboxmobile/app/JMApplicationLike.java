/*
 * The application's startup as run through Tinker's DefaultApplicationLike. onCreate stores this
 * object as the static instance and registers the Application with AppState and AppContextHolder
 * first. It then starts the debug tool, ARouter (with logging and debug mode only in debug
 * builds), Fresco, the ViewModelComponent and the Umeng push agent. getInstance and
 * getViewModelComponent return null until onCreate has run.
 */
package com.lr.jimuboxmobile.app;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lr.jimuboxmobile.BuildConfig;
import com.lr.jimuboxmobile.DebugTool;
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.common.di.component.InjectorComponent;
import com.lr.jimuboxmobile.lib.common.di.component.ViewModelComponent;
import com.lr.jimuboxmobile.lib.common.session.AppState;
import com.umeng.message.PushAgent;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * The application's start, handed over by JimuboxApplication through Tinker's loader: it sets up
 * what the app's classes expect before the first screen opens.
 */
public class JMApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onCreate, so it is null before that.
     */
    private static JMApplicationLike instance;

    private ViewModelComponent viewModelComponent;

    public JMApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    public static JMApplicationLike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Application application = getApplication();
        // First, since PreferenceHelper, SharedUtil, Domain and the network layer read them.
        AppState.setApplication(application);
        AppContextHolder.init(application);

        DebugTool.Companion.getIns().initDebugTool(application);

        // The debug switches are set before init so that they apply to it.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);

        Fresco.initialize(application);

        // Built once here; getViewModelComponent returns this same component afterwards.
        viewModelComponent = InjectorComponent.create();

        // Runs last, after the context holders above are set.
        PushAgent.getInstance(application).onAppStart();
    }

    public ViewModelComponent getViewModelComponent() {
        return viewModelComponent;
    }
}
