// Stand-in for com.umeng.socialize.UMShareAPI, the UMeng share SDK, which no registry serves. A plain
// stand-in that lets the app's code run: no share or third-party login is ever started, so there is
// no result for onActivityResult to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
