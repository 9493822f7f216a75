package com.lr.jimuboxmobile.model

/**
 * 首页信息
 */
class HomeInfo
