/*
 * Keeps the gesture-lock data in the SharedUtil store under the keys gesture, isLockPatternOn and
 * retry, and turns unlock outcomes into app actions. handleRetryState takes a state code and
 * either resets the retry counter or calls the LogoutService routed at /log/out, then opens the
 * login or main page with ARouter. saveGestureFromChars turns pattern input into the stored
 * comma-separated string, and clearLoginInfo removes account and gesture fields from the jimubox
 * preferences file.
 */
package com.lr.jimoboxmobile.lib.view.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.base.format.SharedUtil;
import com.lr.jimuboxmobile.logger.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能：手势密码操作工具类，提供保存获取删除手势密码的能力，以及其它一些附加的操作
 *
 */
public class GestureUtils {
    public static final int STATE_INVALID=-1;
    public static final int STATE_RETRY=1;
    public static final int STATE_HOME=5;
    public static final int STATE_CLOSE_PAGE=6;//关闭手势密码
    public static final int STATE_LOGIN=4;
    public static final int STATE_FORGET=3;
    /**
     * 保存一个手势密码
     */
    public static void saveGesture(String gesture){
        SharedUtil.Companion.putString("gesture",gesture);
    }
    public static void setLockPatternOn(boolean isOn){
        SharedUtil.Companion.putBoolean("isLockPatternOn",isOn);
    }
    public static boolean isLockPatternOn(){
       return SharedUtil.Companion.getBoolean("isLockPatternOn");
    }
    /**
     * 清除手势密码
     */
    public static  void clearGesture(){
        // Clearing stores an empty string under the gesture key instead of removing the key.
        SharedUtil.Companion.putString("gesture","");
    }

    /**
     * 获取手势密码
     */
    public static String getGesture() {
        return SharedUtil.Companion.getString("gesture");

    }
    /**
     * 这里用来处理5种情形
     * <p>
     * state：手势解锁的状态，关闭，重试，忘记还是登录或者是首页
     */
    public static void handleRetryState(Activity mContext, int state){
        // STATE_LOGIN and STATE_FORGET both end in logoutAndShowLogin, and STATE_RETRY and
        // STATE_CLOSE_PAGE only reset the retry count to 0. Any other value, including
        // STATE_INVALID and STATE_HOME, does nothing.
        switch (state){
            case STATE_LOGIN:
                GestureUtils.logoutAndShowLogin();
                break;
            case STATE_FORGET:
                //调到登陆页面，走忘记密码的流程
                GestureUtils.logoutAndShowLogin();
                break;
            case STATE_RETRY:
                //把次数置位即可
                GestureUtils.saveRetryCount(0);
                break;
            case  STATE_CLOSE_PAGE:
                //把次数置位即可
                GestureUtils.saveRetryCount(0);
                break;
            case 2:
                //密码错误5次，提示并退出登录
                GestureUtils.showToast(mContext,"您已输入5次错误的手势密码，系统已退出登录。");
                //退出登录，跳转到首页
                ((LogoutService) ARouter.getInstance().build("/log/out")
                    .navigation()).onLogout();
                // The main page opens after onLogout has run. NEW_TASK with CLEAR_TOP and
                // SINGLE_TOP reuses an existing instance and drops the activities above it, and
                // tab_index 0 is passed as an extra.
                ARouter.getInstance().build("/app/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withInt("tab_index", 0)
                    .navigation();
                break;
        }
    }
    /**
     * 对错误次数进行保存或者获取
     */
    public static void saveRetryCount(int retry){
        SharedUtil.Companion.putInt("retry",retry);
    }
    public static int getRetryCount(){
        // Returns 0 when no count has been saved.
        return SharedUtil.Companion.getInt("retry",0);
    }

    /**
     * onLogout is called before the login route opens. A LogoutService must be registered at
     * /log/out, because the routed object is cast and called with no null check.
     */
    public static void logoutAndShowLogin(){
        ((LogoutService) ARouter.getInstance().build("/log/out")
            .navigation()).onLogout();
        ARouter.getInstance().build("/common/login")
            .navigation();
    }


    /**
     * Joins the characters with commas, so {'1','5','9'} becomes "1,5,9". The loop leaves a
     * trailing comma that is then cut, and an empty array saves an empty string.
     */
    public static void saveGestureFromChars(char[] chars) {
        List<String> list = new ArrayList<>();
        String gestureStr = "";
        for (int i = 0; i < chars.length; i++) {
            list.add(String.valueOf(chars[i]));
            gestureStr += String.valueOf(chars[i]) + ",";
        }
        if (gestureStr.endsWith(",")) {
            gestureStr = gestureStr.substring(0, gestureStr.length() - 1);
        }
        GestureUtils.saveGesture(gestureStr);
    }

    /**
     * Logs the message first, then shows a short toast centred on screen instead of at the default
     * position.
     */
    public static  void showToast(Context context, String msg){
        Logger2.log(msg);
        Toast toast=Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * 清除一些用户信息，若下次开手势锁
     */
    public static void clearLoginInfo(Context context) {
        // Works on the jimubox SharedPreferences file directly and removes the account fields and
        // both gesture keys in one editor batch.
        SharedPreferences sharedPreferences = context.getSharedPreferences("jimubox", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("username");
        editor.remove("realname");
        editor.remove("token");
        editor.remove("gesture");
        editor.remove("gesture_password_check");
        editor.apply();
        editor.commit();
    }
}
