package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The user's recommend link, shown as a QR code.
 */
public class UserQR implements Serializable {
    private String recommendUrl;
    /** Minutes after which the link (and its code) is renewed; empty when it does not lapse. */
    private String refresh;

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public String getRefresh() {
        return refresh;
    }
}
