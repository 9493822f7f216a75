package com.lr.jimuboxmobile.lib.common.base

/**
 * 标记接口
 */
interface JimuInject
