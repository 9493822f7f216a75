/*
 * Gives one shared DebugTool, created on first use. Its setup call turns off logging in the
 * payment library, installs the crash handler and starts Logger2 at level NONE. The constructor is
 * private, so callers must go through ins.
 */
package com.lr.jimuboxmobile

import android.content.Context
import com.landania.pay.util.ConstantValue
import com.lr.jimuboxmobile.app.CrashHandler
import com.lr.jimuboxmobile.logger.LogLevel
import com.lr.jimuboxmobile.logger.Logger2

class DebugTool private constructor() {

    fun initDebugTool(mContext: Context) {
        ConstantValue.setLogIsShow(false)
        CrashHandler.getInstance().init(mContext)
        Logger2.init("JimuBoxMobile").logLevel(LogLevel.NONE)
    }

    fun clearLocalLogin() {

    }

    fun startDebugTool() {

    }

    private fun removeLocalURL() {
    }

    companion object {
        private var debugTool: DebugTool? = null
        val MAX_UNLOCK_DURATION: Long = (30 * 1000).toLong()

        val ins: DebugTool
            get() {
                // The outer null check skips the lock once the instance exists. The inner check
                // stops two threads that both passed the outer one from each creating an instance.
                if (debugTool == null) {
                    synchronized(DebugTool::class.java) {
                        if (debugTool == null) {
                            debugTool = DebugTool()

                        }
                    }
                }
                return debugTool!!
            }
    }

}
