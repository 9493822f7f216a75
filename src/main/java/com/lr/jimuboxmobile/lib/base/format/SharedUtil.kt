/*
 * Stores and reads key/value settings in Android SharedPreferences. Most methods use the one
 * private file named by SHAREDPREFERENCES_NAME and get their context from
 * BaseManager.getContext(); the WithName variants let the caller pick the file. The JSON helpers
 * take a Context and keep whole objects as Gson JSON strings. Readers never return null for
 * primitives or strings, falling back to "", false or -1 instead.
 */
package com.lr.jimuboxmobile.lib.base.format

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder as BaseManager

/**
 * KT 的 SharedPreference
 */
class SharedUtil{
    companion object {
        /**
         * File name shared by every method without a name parameter and by both JSON helpers, so
         * renaming it leaves data saved under the old name unread.
         */
        const val SHAREDPREFERENCES_NAME = "jimubox";
        const val KEY_USER_INFO = "user";
        const val KEY_LOGIN_USER = "login_user";
        /**
         * Holds the same literal that getJMAthour reads, so both refer to one stored entry.
         */
        const val KYE_ACCESS_KEY = "access_key";
        const val KEY_USER_HAS_LOADED = "user_loaded";
        /** 用户token */
        const val KEY_USER_TOKEN = "token"
        /** 隐私政策版本号 */
        const val KEY_PRIVACY_POLICY_VERSION = "KEY_PRIVACY_POLICY_VERSION"

        const val KEY_USER_NAME = "user_name";
        const val KEY_USER_CUSTOMER = "user_customer";
        const val KEY_API_UPDATE = "api_update";
        const val TOKENNEW = "tokennew";
        //关闭公告栏保存当前状态
        const val KEY_HOME_ISSUE_ID = "isnoticeclose";

        const val KEY_HOME_ISSUE = "IssueItem_infrom";
        const val HOME_ADD_ID_LIST = "home_add_id_list";
        /**
         * 是否显示过新手指引
         */
        const val HAS_SHOWED_FRESHER = "has_showed_fresher";

        const val KEY_RIGHT_CLICKED = "rightClicked";

        const val KEY_USER_NICK_NAME = "nick_name";//用户昵称


        const val KEY_SHOW_GESTURE_PATH = "show_gesture_path";
        /**
         * 用户积分
         */
        const val KEY_USER_SCORE_INFO = "user_score_info";
        /**
         * 用户优惠券
         */
        const val KEY_USER_COUPON_INFO = "user_coupon_info";
        /**
         * 用户账户资产
         */
        const val KEY_USER_ASSET_INFO = "user_asset_info";

        /**
         * 手势密码是否检查过，只用来作为标记
         */
        const val KEY_GESTURE_PASSWORD_CHECKED = "gesture_password_check";

        const val JIMUBOX_PREFEARENCE_ACCEPTPUSH = "acceptPush";

        /**
         * 开屏广告
         */
        const val KEY_HOME_AD_ID = "startAd_shareid";




        /**
         * 读取Json类 object
         */
        fun <T> getJsonToBean(context: Context, key: String, clazz:Class<T>): T? {
            // Reads from the same default file that putBeanToJson writes to, whatever file the
            // given context might otherwise suggest.
            var preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            var stringData = preferences.getString(key, null);
            var data: T? = null
            // A missing key (null) or an empty string skips parsing and returns null; for example,
            // a key never written yields null, not an empty object.
            if (!TextUtils.isEmpty(stringData)) {
                try {
                    val gson = Gson();
                    data = gson.fromJson(stringData,clazz);
                } catch (e:Exception) {
                }

            }
            return data;
        }

        /**
         * 存储数据到json中
         */
        fun <T> putBeanToJson(context: Context, key: String, value: T):Boolean {
            try {
                var gson = Gson();
                // Serialization runs inside the try, so a Gson failure returns false without
                // touching storage.
                var data = gson.toJson(value);
                var editor = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                editor.putString(key, data).apply();
                editor.commit();
                // True only means no exception was thrown; the result of commit() is not checked.
                return true;
            }catch (e:Exception){
                return false;
            }

        }


        /**
         * 根据指定的name存储String
         */
        fun putStringWithName( name: String, key: String, value: String){
            var editor = BaseManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            // Each put method calls apply() and then commit() on the same editor, so the write
            // finishes synchronously on the calling thread.
            editor.putString(key, value).apply();
            editor.commit();
        }

        /**
         * 根据指定的name读取String
         */
        fun getStringWithName( name: String, key: String):String{
            // The elvis guards the platform return type, so callers always get a non-null String,
            // with "" when the key is absent.
            return BaseManager.getContext().getSharedPreferences( name, Context.MODE_PRIVATE).getString(key, "") ?: "";
        }

        fun putString( key: String, value: String){
            var editor = BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value).apply();
            editor.commit();
        }
        fun getString( key: String):String{
            return BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "") ?: "";
        }
        fun putBoolean( key: String, value: Boolean){
            var editor = BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value).apply();
            editor.commit();
        }
        fun getBoolean( key: String):Boolean{
            return BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
        }
        fun getBoolean(key: String, default: Boolean):Boolean{
            return BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(key, default);
        }
        fun getInt(key: String):Int{
            // With the -1 default, a stored -1 cannot be told apart from a missing key; use the
            // overload with a default when that matters.
            return BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getInt(key, -1);
        }
        fun getInt(key: String, default:Int):Int{
            return BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getInt(key, default);
        }
        fun putIntWithName( name: String, key: String, value: Int){
            var editor = BaseManager.getContext().getSharedPreferences( name, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value).apply();
            editor.commit();
        }
        fun getIntWithName(name: String, key: String):Int{
            return BaseManager.getContext().getSharedPreferences( name, Context.MODE_PRIVATE).getInt(key, -1);
        }
        fun putInt( key: String, value: Int){
            var editor = BaseManager.getContext().getSharedPreferences( SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value).apply();
            editor.commit();
        }
        fun getJMAthour(key: String):String {
            // Returns the value under "access_key" in the default file, or "" if it was never
            // stored.
            return getString("access_key");
        }


        fun putLongWithName( name: String, key: String, value: Long){
            var editor = BaseManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value).apply();
            editor.commit();
        }
        fun getLongWithName( name: String, key: String):Long{
            // Like getIntWithName, falls back to -1 (as a Long) when the key is absent from that
            // named file.
            return BaseManager.getContext().getSharedPreferences( name, Context.MODE_PRIVATE).getLong(key,(-1).toLong());
        }
    }
}
