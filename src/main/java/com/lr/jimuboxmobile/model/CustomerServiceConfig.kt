package com.lr.jimuboxmobile.model

import java.io.Serializable

/**
 * 客服配置：config 为启用的客服渠道（1 环信，已下线；3 智齿；4 七鱼）
 */
class CustomerServiceConfig : Serializable {
    var config: Int = 0
}
