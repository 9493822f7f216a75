package com.lr.jimuboxmobile.lib.common.bean

/**
 * Answer of the daily sign-in; only its success is used.
 */
class ScoreSigned
