// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity of the UMeng share SDK, which no
// registry serves. A plain stand-in: WeChat starts the app's WXEntryActivity with the result of a
// share; here the result is handed to no one and the screen closes at once, as the SDK's does once
// it has passed the result on.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
