package com.lr.jimuboxmobile.lib.common.bean

/**
 * Answer of switching TOTP off; only its success is used.
 */
class CloseTotp
