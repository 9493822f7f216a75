/*
 * A single compile-time constant, copied into each caller when compiled.
 */
package com.lr.jimuboxmobile.constant

/**
 * 启动时设置的统计SDK的服务地址
 */
object DeConstant {
    const val host = "https://de.example/"
}
