package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The SMS notice settings of the user, one item per kind of notice.
 */
public class SMSSettingData implements Serializable {
    private ArrayList<SMSSettingDataItem> smsSettingInfo;

    public ArrayList<SMSSettingDataItem> getSmsSettingInfo() {
        return smsSettingInfo;
    }
}
