package com.lr.jimuboxmobile.app;

import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.tencent.tinker.loader.app.TinkerApplication;

public class JimuboxApplication extends TinkerApplication {

    private static final boolean TINKER_LOAD_VERIFY_FLAG = false;
    private static final String DELEGATE_CLASS_NAME = "com.lr.jimuboxmobile.app.JMApplicationLike";
    private static final String LOADER_CLASS_NAME = "com.tencent.tinker.loader.TinkerLoader";

    private boolean updating;

    /**
     * The delegate and loader are passed by class name, so renaming either class means updating
     * these strings.
     */
    public JimuboxApplication(){
        super(15,DELEGATE_CLASS_NAME,LOADER_CLASS_NAME,TINKER_LOAD_VERIFY_FLAG);
    }

    /** The logged-in user as the last login stored it, or null when none is. */
    public BasicInfo getUserInfo() {
        return JimuboxEnv.Companion.getUserInfo();
    }

    /** True while a new version of the app is being fetched; no update sets it yet. */
    public boolean isUpdating() {
        return updating;
    }
}
