package com.lr.jimuboxmobile.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class JimuboxApplication extends TinkerApplication {

    private static final boolean TINKER_LOAD_VERIFY_FLAG = false;
    private static final String DELEGATE_CLASS_NAME = "com.lr.jimuboxmobile.app.JMApplicationLike";
    private static final String LOADER_CLASS_NAME = "com.tencent.tinker.loader.TinkerLoader";

    /**
     * The delegate and loader are passed by class name, so renaming either class means updating
     * these strings.
     */
    public JimuboxApplication(){
        super(15,DELEGATE_CLASS_NAME,LOADER_CLASS_NAME,TINKER_LOAD_VERIFY_FLAG);
    }
}
