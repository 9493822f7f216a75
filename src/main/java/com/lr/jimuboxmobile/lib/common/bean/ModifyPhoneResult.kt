package com.lr.jimuboxmobile.lib.common.bean

/**
 * Answer of binding a new phone number; only its success is used.
 */
class ModifyPhoneResult
