/*
 * Defines integer codes as compile-time constants in one companion object, inlined wherever they
 * are read. Values are not unique across the object, so code that branches on a number alone
 * cannot tell certain constants apart, and a when listing both takes the first matching branch.
 */
package com.lr.jimuboxmobile.lib.cmbc.constant

class DataConstants {

    companion object {

        const val TYPE_CREATE_USER_PERSONAL = 111

        const val TYPE_RECHARGE = 273

        const val TYPE_INVESTMENT = 1359

        const val TYPE_OPENACCOUNT_BIND_CARD_PRI = 1360

        /**协议id*/
        const val TYPE_CARD_BIND = 1427

        const val TYPE_CARD_UNBIND = 1428

        const val TYPE_AUCTION_PROTOCOL = 1426
        /**点击立即开通民生银行**/
        const val TO_CREATE_ACCOUNT_PERSONAL = 1424

        const val TO_CREATE_PASSWORD = 1425

        const val CMBC_SET_PWD_SUCCESS = 2

        /**
         * Holds 0, the same value as CMBC_INFO_FOR_BINDING_SUCCESS, while the matching success
         * code is 2.
         */
        const val CMBC_SET_PWD_FAILD = 0

        const val BIND_PHONE_FAILD = 275

        const val CMBC_INFO_FOR_BINDING_SUCCESS = 0


        //民生充值绑卡成功：结果值参数：充值结果：充值金额；银行卡
        const val CMBC_RECHARGE_BIND_SUCCESS = 1341
        //未绑卡及充值成功且成功后点返回及点击用户信息|网贷客户端页面时跟据结果值参数路由跳转到个人中心页
        const val CMBC_RECHARGE_CHANNEL_ROUTING_SUCCESS = 1342
        //开通成功页面回调
        const val CMBC_TRANSFER_SHOW = 4

        const val CMBC_TRANSFER_CLOSE = 3

        const val CMBC_TRANSFER_TO_CMBC_SUCCESS = 5

        const val CMBC_TRANSFER_TO_CMBC_FAILD = 8

        const val CMBC_WITHDRAW_BIND_CARD_SUCCESS = 6

        const val CMBC_WITHDRAW_CARDS_SUCCESS = 273

        const val CMBC_WITHDRAW_CARDS_FAILD = 121

        /**
         * Open-account results are consecutive, with 1400 for failure and 1401 for success. The
         * recharge bind codes that follow use 1402 and 1404.
         */
        const val CMBC_OPEN_ACCOUNT_FAILD = 1400

        const val CMBC_OPEN_ACCOUNT_SUCCESS = 1401

        const val CMBC_RECHARGE_BIND_CARD_SUCCESS = 1402

        const val CMBC_RECHARGE_BIND_FAILD = 1404

        const val LANDING_BIND_PHONE_CLICK = 1414

        //自动投标开通由绿色按钮变成蓝色按钮且请求cmbcsdk
        const val OPEN_AUTO_INVEST_CMBC_SUCCESS = 1415
        //自动投标开通
        const val OPEN_AUTO_INVEST_FAILD = 1416
        //自动投标设置额度 类型，值：金额
        const val OPEN_AUTO_INVEST_SUCCESS = 1417

        const val TO_AUCTION_PROTOCOL = 1422



        // 已绑定银行卡且未实名用户发起提现
        const val TYPE_WITH_DRAW_CASH = 1410

        /**
         * Holds 273, as do TYPE_RECHARGE and CMBC_WITHDRAW_CARDS_SUCCESS, so only the surrounding
         * context can separate these three.
         */
        const val TYPE_TRANSFEREE = 273

        // 已实名且未绑银行卡用户发起充值
        const val USER_LATEST = 1411
    }
}
