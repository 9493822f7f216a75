package com.lr.jimuboxmobile.model.msgmodel

/**
 * 一条问题（故障）公告
 */
class IssueItem
