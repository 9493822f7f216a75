/*
 * Two states, in this declaration order for ordinal and values().
 */
package com.lr.jimuboxmobile.model.redpacket

/**
 * 红包状态：可继续分享，或已被领完
 */
enum class RedPacketStatus {
    Available,
    Finished
}
