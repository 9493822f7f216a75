package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;

/**
 * The answer to saving one SMS notice setting: the setting now in force.
 */
public class SMSSettingResult implements Serializable {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
