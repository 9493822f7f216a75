package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The user's recommend link, shown as a QR code.
 */
public class UserQR implements Serializable {
    private String recommendUrl;

    public String getRecommendUrl() {
        return recommendUrl;
    }
}
