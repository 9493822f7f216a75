/*
 * Each investment action type carries a numeric code, an English type key and a Chinese display
 * description.
 */
package com.lr.jimuboxmobile.module.project.model

/**
 * The properties are var, so any change to an entry is seen everywhere that entry is used.
 */
enum class InvestActionTypeEnum(var typeCode: Int, var typeStr: String, var typeDes: String) {
    INVESTPROJECT(1, "InvestProject", "投标完成"),
    INVESTCREDITASSGIN(2, "InvestCreditAssign", "购买债权"),
    SELLCREDITASSGIN(3, "SellCreditAssign", "债权转让"),
    REPEYMENT(4, "Repayment", "项目回款"),
    NOTREPEYMENT(5, "NotRepayment", "项目待还款"),
    COMPENSATORYPAY(6, "CompensatoryPay", "债权转让")
}
