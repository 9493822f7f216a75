/*
 * Lists the repayment calculation methods, each pairing an integer code with a full description
 * and a shorter alias.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

/**
 * Codes run 0 to 9 in declaration order. Properties are var, so changing one on a shared constant
 * affects every user. Codes 6, 7 and 8 share one alias, so only intValue or des tells them apart.
 */
enum class RepaymentCalcType(var intValue: Int, var des: String?, var alias: String?) {
    /** 缺省. */
    Default(0, "默认", "默认"),

    /** 到期还本息  */
    OneInterestOnePrincipal(1, "一次还本付息", "一次还本付息"),

    /** 先息后本,每月付息一次还本  */
    MonthlyInterestOnePrincipal(2, "每月付息，一次还本", "先息后本"),

    /** 等额本息  */
    EqualPrincipalAndInterest(3, "等额本息", "等额本息"),

    /** 等额本金  */
    EqualPrincipalOnly(4, "等额本金", "等额本金"),

    /** 每期按约定偿还利息，到期再偿还全部本金  */
    PeriodInterestOnePrincipal(
        5,
        "间隔付息，一次还本",
        "间隔付息，一次还本"
    ),

    /** 只还本，无利息 到期还款  */
    OnlyPrincipalAtEnd(6, "最后还本，无利息", "只还本，无利息"),

    /** 等额本金，按期还款  */
    OnlyPrincipalPeriodEPStrange(
        7,
        "每期等额本金还本，无利息,Strange方式",
        "只还本，无利息"
    ),

    /** 按期还款本息  */
    OnlyPrincipalPeriodEPIStrange(
        8,
        "每期等额本息还本，无利息,Strange方式",
        "只还本，无利息"
    ),

    /** 等额本息，按季度还款  */
    QuarterEPI(9, "按季度等额本息还款", "季度等额本息");
}
