/*
 * Forwards TOTP status, open and close requests to TOTPRepo, and keeps a token and version locally
 * under a store named by the current session id. genCode reads that token back, so it yields a
 * code only after saveTotpStatus has stored one for the same session. Generation uses the device
 * clock minus a stored offset.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.text.TextUtils
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CloseTotp
import com.lr.jimuboxmobile.lib.common.bean.TotpInfo
import com.lr.jimuboxmobile.lib.common.totp.TotpCodeGenerator
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.util.Date

class TOTPVM : ViewModel() {

    val repo = TOTPRepo()

    fun getTotpStatus(): LiveData<JMHttpResult<TotpInfo>> = repo.getTotpStatus()

    fun openTotp(code: String): LiveData<JMHttpResult<TotpInfo>> = repo.openTotp(code)

    fun closeTotp(): LiveData<JMHttpResult<CloseTotp>> = repo.closeTotp()

    fun saveTotpStatus(info: TotpInfo) {
        val sessionId = JimuboxEnv.getSessionId()
        // Without a session id there is no store name, so nothing is saved.
        if (!TextUtils.isEmpty(sessionId)) {
            SharedUtil.putStringWithName(sessionId, "token", info.totpToken)
            SharedUtil.putIntWithName(sessionId, "version", info.totpVersion)
        }
    }

    fun genCode(context: Context): String? {
        val sessionId = JimuboxEnv.getSessionId()
        var code : String? = null
        if (!TextUtils.isEmpty(sessionId)) {
            val token = SharedUtil.getStringWithName(sessionId, "token")
            if (!TextUtils.isEmpty(token)) {
                // The offset defaults to 0 when never stored; with now at 1,000,000 ms and an
                // offset of 3,000, the code is generated for 997,000.
                val offset = context.getSharedPreferences("time", Context.MODE_PRIVATE).getLong("offsetTime", 0)
                code = TotpCodeGenerator.generate(token, Date(System.currentTimeMillis() - offset))
            }
        }
        // Stays null when the session id or the stored token is empty.
        return code
    }
}
