/*
 * Callback contract for page refresh requests and scroll changes.
 */
package com.lr.jimuboxmobile.lib.common.base

interface PageRefreshListener {

    fun onRefresh()

    fun onScroll(y: Boolean)
}
