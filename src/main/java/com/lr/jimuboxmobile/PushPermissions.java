/*
 * Holds two permission name strings, both under the app's package prefix, used for receiving push
 * messages.
 */
package com.lr.jimuboxmobile;

/**
 * Push permissions
 */

public final class PushPermissions {

    /**
     * permissions
     */
    public final static class Permissions {
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.lr.jimuboxmobile.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE_PERMISSION = "com.lr.jimuboxmobile.permission.C2D_MESSAGE";
    }
}
