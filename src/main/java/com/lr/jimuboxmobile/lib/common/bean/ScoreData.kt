package com.lr.jimuboxmobile.lib.common.bean

/**
 * Answer of the points summary request; nothing reads its content yet.
 */
class ScoreData
