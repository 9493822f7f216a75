/*
 * Fragment base that defers lazyLoad until the fragment becomes visible, and caches views found in
 * its root view. A true visibility hint starts a thread that waits 500 ms and then posts to the
 * handler, which runs lazyLoad; onDestroyView empties the cache.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.os.Handler
import android.os.Message
import android.view.View
import java.util.HashMap

/**
 * Class Note: fragment对用户可见时延迟调用lazyLoad
 */
abstract class LazyFrgment : BaseFragment {

    internal var handler: Handler
    /**
     * 判断该fragment是否被选中
     */
    private var visible: Boolean = false
    val newsListWhat = 0
    private var viewCache: HashMap<Int, View?> ?= null

    constructor() : super(){
        // The no-argument Handler binds to the looper of the constructing thread, so the fragment
        // must be created on a thread that has one, normally the main thread.
        handler = object:Handler() {
            override fun handleMessage(msg:Message) {
                if (msg.what == newsListWhat) {
                    lazyLoad()
                }
                super.handleMessage(msg)
            }
        }
    }

    /**
     * fragment被选中才会调用lazyLoad
     */
    override fun setUserVisibleHint(isVisibleToUser:Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            // Each true hint schedules its own call and nothing cancels it, so repeated hints give
            // repeated lazyLoad calls.
            Thread(Runnable{
                try {
                    Thread.sleep(500)
                } catch (e:InterruptedException) {
                    e.printStackTrace()
                }
                handler.obtainMessage(newsListWhat).sendToTarget()
            }).start()

            visible = true
        } else {
            if (visible) {
                visible = false
            }
        }
    }

    /**
     * 懒加载,仅当用户可见时才会执行
     */
    abstract fun lazyLoad()

    /**
     * View缓存，避免多次findViewById,提高效率
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            var rootView:View? = getView() ?: return null
            view = rootView!!.findViewById<View>(id)
            viewCache!![id] = view
        }

        return view
    }

    /**
     * 清除View缓存
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
