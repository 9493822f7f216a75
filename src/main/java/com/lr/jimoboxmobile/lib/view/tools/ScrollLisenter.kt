/*
 * Callback interface whose onScroll call passes no scroll position or offset.
 */
package com.lr.jimoboxmobile.lib.view.tools

interface ScrollLisenter {
    fun onScroll()
}
