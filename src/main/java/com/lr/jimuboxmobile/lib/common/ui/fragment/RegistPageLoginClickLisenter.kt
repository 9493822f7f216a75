package com.lr.jimuboxmobile.lib.common.ui.fragment

/**
 * What the register page asks of its host (LoginRegistActivity): go to the login page, or leave.
 */
interface RegistPageLoginClickLisenter {
    fun onLoginClick()

    fun onCancel()
}
