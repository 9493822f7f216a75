// Stand-in for com.umeng.message.UTrack of the UMeng push SDK: only the alias callback that the app
// hands to PushAgent.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
