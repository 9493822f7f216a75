/*
 * Each constant carries its Chinese label in desc for display.
 */
package com.lr.jimuboxmobile.module.mars.model

/**
 * 回款计划中一笔款项的类型
 */
enum class MarsRepaymentPlanType(val desc: String) {
    Principal("本金"),
    Interest("利息"),
    LateFine("罚息")
}
