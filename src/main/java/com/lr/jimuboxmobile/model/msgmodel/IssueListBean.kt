/*
 * issueList starts empty and count starts at 0.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 问题列表的一页，count 是服务器上的总数
 */
class IssueListBean {
    var issueList: ArrayList<IssueItem> = ArrayList()
    var count: Int = 0
}
