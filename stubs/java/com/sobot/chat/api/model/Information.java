// Stand-in for com.sobot.chat.api.model.Information of the Sobot chat SDK, which no registry serves:
// the visitor's details that the app hands to the chat screen. Only the members the app calls. Two
// boolean switches keep their obfuscated names a and d, as what they switch is not known.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {
    private String appkey;
    private String uname;
    private String uid;
    private String face;
    private String realname;
    private String tel;
    private boolean switchA = true;
    private boolean switchD = true;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUname() {
        return uname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRealname() {
        return realname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void a(boolean on) {
        switchA = on;
    }

    public void d(boolean on) {
        switchD = on;
    }
}
