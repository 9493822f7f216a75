// Stand-in for com.umeng.message.PushAgent, the UMeng push SDK. A plain stand-in that lets the app's
// code run: no push channel is opened, and onAppStart (which only reports the start to the push
// service) does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** The alias set for each alias type; no push server is told. */
    private final java.util.Map<String, String> aliases = new java.util.HashMap<>();

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean had = alias != null && alias.equals(aliases.get(type));
        if (had) {
            aliases.remove(type);
        }
        callBack.onMessage(had, alias);
    }
}
