/*
 * Holds the signed-in user's session in process-wide companion state, persisted through SharedUtil
 * preferences. login writes the whole LoginUser as JSON, then the basic info, access key and token
 * when present, then the user name, and the getters read the same keys back. setNullUser reverses
 * this: it blanks the token, clears the login flag, resets the network client and calls
 * cleanLogin, which blanks the stored user JSON and unsets every MiPush alias. The nick name is
 * cached in mNickName and reloaded from preferences whenever that cache is empty.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.text.TextUtils
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.network.network.NetworkHolder
import com.lr.jimuboxmobile.logger.Logger2
import com.xiaomi.mipush.sdk.MiPushClient

class JimuboxEnv {


    companion object {
        var mNickName = ""
        var isSHowOpenCmbc = false
        var isSHowBindCardDialog = false
        /** Whether stepwise goods of the points mall can be had only while marked exchangeable. */
        var stepwiseExchangeRestricted = false

        fun isStepwiseExchangeRestricted(): Boolean = stepwiseExchangeRestricted

        fun login(it: LoginUser) {
            SharedUtil.putBeanToJson(AppContextHolder.getContext(), "login_user", it)
            setIsLogin(true)

            // Basic info and access key are written only when the access key is non-empty;
            // otherwise whatever was stored earlier under "user" and "access_key" stays in place.
            if (!TextUtils.isEmpty(it.access_key)) {
                SharedUtil.putBeanToJson(AppContextHolder.getContext(), "user", it.basicInfo)
                SharedUtil.putString("access_key", it.access_key)
            }
            if (!TextUtils.isEmpty(it.tokenX)) {
                SharedUtil.putString("token", it.tokenX)
            }
            // Runs unconditionally and last; getSessionId returns this name, so per-account stored
            // data follows the newest login.
            putUserName(it.basicInfo.userName)
        }

        fun setNullUser() {
            isSHowOpenCmbc = false

            cleanToken()
            setIsLogin(false)
            // The network client is reset only after the token is blanked and the login flag
            // cleared, and before cleanLogin blanks the stored user JSON.
            NetworkHolder.NetworkClient.getInstance().reset()
            cleanLogin()
        }


        /**
         * True after login or setIsLogin(true); setNullUser and cleanLogin both set it back to
         * false.
         */
        fun getIsLogin(): Boolean {
            return SharedUtil.getBoolean("user_loaded")
        }


        fun putUserName(userName: String) {
            SharedUtil.putString("user_name", userName)
        }

        fun getUserName(): String {
            return SharedUtil.getString("user_name")
        }

        fun getBasicInfo(): BasicInfo? {
            return SharedUtil.getJsonToBean(AppContextHolder.getContext(), "user", BasicInfo::class.java)
        }


        /**
         * Same as getBasicInfo: both parse the JSON stored under "user".
         */
        fun getUserInfo(): BasicInfo? {
            return SharedUtil.getJsonToBean(AppContextHolder.getContext(), "user", BasicInfo::class.java)
        }

        /**
         * The user whom the last login stored, or null when none is stored.
         */
        fun getLoginUser(): LoginUser? {
            return SharedUtil.getJsonToBean(AppContextHolder.getContext(), "login_user", LoginUser::class.java)
        }

        /**
         * Names the stored data of the logged-in user (such as the TOTP token), so each account
         * keeps its own.
         */
        fun getSessionId(): String {
            return getUserName()
        }

        fun getToken(): String? {
            return SharedUtil.getString("token")
        }


        /**
         * Needs stored basic info, and then either flag is enough: isNewInvestor 0 with
         * isInvestMoreThan24Hours 0 still gives true, while no stored info gives false.
         */
        fun isNewInvestor(): Boolean {
            val info = JimuboxEnv.getBasicInfo()
            return info != null && info.isNewInvestor == 1 ||
                    info != null && info.isInvestMoreThan24Hours == 0
        }


        /**
         * 清除登录账户
         */
        fun cleanLogin() {
            setIsLogin(false)
            SharedUtil.putString("login_user", "")
            SharedUtil.putString("user", "")
            SharedUtil.putString("user_customer", "");
            // Each alias registered with MiPush for this device is unset, so none stays bound
            // after logout.
            val alias = MiPushClient.getAllAlias(AppContextHolder.getContext())
            Logger2.log("MI push alias is $alias")
            for (tag in alias) {
                MiPushClient.unsetAlias(AppContextHolder.getContext(), tag, null)
            }
        }

        fun cleanToken() {
            SharedUtil.putString("token", "")
        }


        fun setIsLogin(b: Boolean) {
            SharedUtil.putBoolean("user_loaded", b)
        }

        fun setNickName(nickName: String) {
            mNickName = nickName
            SharedUtil.putString("nick_name", nickName)
        }

        fun getNickName(): String {
            // An empty cache triggers a preference read on every call, so an empty stored nick
            // name is re-read each time.
            if (TextUtils.isEmpty(mNickName)) {
                mNickName = SharedUtil.getString("nick_name")
            }
            return mNickName
        }

        fun getJMAthour(): String {
            return SharedUtil.getString("access_key")
        }

        fun getHelloInfo(): HelloInfo? {
            return SharedUtil.getJsonToBean(AppContextHolder.getContext(), "api_update", HelloInfo::class.java)
        }

        fun setApiUpdate(apiUpdate: HelloInfo) {
            SharedUtil.putBeanToJson(AppContextHolder.getContext(), "api_update", apiUpdate)
        }

        fun setUser(user: BasicInfo) {
            SharedUtil.putBeanToJson(AppContextHolder.getContext(), "user", user)
        }
    }


}
