/*
 * Activity base that sets up status-bar tinting on creation and offers a per-activity cache of
 * looked-up views. onCreate runs initSystemBar right after the superclass call, which picks the
 * translucent flag, bar color and light status bar from the mode StatusBarUtils reports.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.lr.jimuboxmobile.lib.base.format.statusbar.StatusBarUtils
import com.lr.jimuboxmobile.lib.base.format.statusbar.SystemBarTintManager
import com.lr.jimuboxmobile.lib.common.R
import java.util.HashMap

open class BaseTintActivity : AppCompatActivity() {

    private lateinit var tintManager: SystemBarTintManager
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSystemBar()
    }

    fun setTranslucentStatus(on: Boolean) {
        val win = window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // Reassigning the edited attributes is what makes the window apply the change; other flags
        // are kept because only this bit is set or cleared.
        win.attributes = winParams
    }

    protected fun initSystemBar() {
        tintManager = SystemBarTintManager(this)
        tintManager.setStatusBarTintEnabled(true)

        val mode = StatusBarUtils.getStatusBarMode(this)

        // Every mode except 3 gets the translucent status flag, and only on KitKat or later; mode
        // 3 instead asks for a light status bar below.
        if (mode != 3 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true)
        }

        if (mode == 2) {
            StatusBarUtils.setStatusBarColor(this, R.color.black)
        }

        tintManager.setStatusBarTintResource(R.color.transparent)
        if (mode == 3) {
            StatusBarUtils.setLightStatusBar(this, true)
        }
    }

    /**
     * View缓存，避免多次findViewById,提高效率
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(id)
        // A view that was not found is stored as null, so this lookup runs again on the next call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
