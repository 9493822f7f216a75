/*
 * Pairs a server time string with a mutable action list that starts empty.
 */
package com.lr.jimuboxmobile.module.project.model

/**
 * 一笔投资的回款计划；now 为服务器当前时间
 */
class FundRepayment {
    var now: String = ""
    var items: MutableList<InvestActions> = mutableListOf()
}
