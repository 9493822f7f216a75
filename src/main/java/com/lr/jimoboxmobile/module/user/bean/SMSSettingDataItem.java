package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * One kind of SMS notice and whether it is sent.
 */
public class SMSSettingDataItem implements Serializable {
    private int code;
    private String name;
    private boolean isEnable;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean getIsEnable() {
        return isEnable;
    }
}
