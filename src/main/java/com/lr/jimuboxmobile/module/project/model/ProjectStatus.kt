/*
 * Declares five states in a fixed order, which also fixes each constant's ordinal.
 */
package com.lr.jimuboxmobile.module.project.model

/**
 * 项目状态，服务端以名称下发
 */
enum class ProjectStatus {
    InBid,
    BidCompleted,
    InProgress,
    RepaymentCompleted,
    ProjectFinished
}
