/*
 * All three strings start empty rather than null.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 一条问题（故障）公告
 */
class IssueItem {
    var title: String = ""
    var content: String = ""
    var publishAt: String = ""
}
