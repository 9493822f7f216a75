package com.lr.jimuboxmobile.module.venus;

/**
 * Binding variable ids of this module, normally generated. The values are the app-wide ones
 * (com.lr.jimuboxmobile.DataBinderMapperImpl lists item as 2); planItem, missing there, follows
 * them. VenusBR holds the same ids under the names module/venus/binding reads.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 2;
    public static final int planItem = 32;
}
