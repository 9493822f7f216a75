/*
 * Carries only smallUrl, which getSmallUrl returns as stored; it is null until filled.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The stored profile picture.
 */
public class UploadAvatar implements Serializable {
    private String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }
}
