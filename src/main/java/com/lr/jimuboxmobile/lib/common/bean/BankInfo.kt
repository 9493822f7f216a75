package com.lr.jimuboxmobile.lib.common.bean

import java.io.Serializable

/**
 * A bank that quick recharge supports; the list is only passed on.
 */
class BankInfo : Serializable
