/*
 * Enumerates the purposes an SMS verification code can serve, each carrying its integer code. The
 * constructor sets the code and getValue reads it. setValue overwrites it on the single shared
 * enum constant, so every user of that constant sees the change.
 */
package com.lr.jimuboxmobile.lib.common.bean;

public enum SMSCodeEnum {
    JIMUSmsCodeTypeRegister(1),  //注册
    JIMUSmsCodeTypeForgetPwd(2), //忘记密码
    JIMUSmsCodeTypeUnbind(3),    //解绑设备
    JIMUSmsCodeTypeBind(4),      //绑定手机
    JIMUSmsCodeTypeCheck(5),     //校验
    JIMUSmsCodeTypeOpenTOTP(6),  //开启TOTP
    JIMUSmsCodeTypeCreditCardAssign(7), //开通信用卡
    JIMUSmsCodeTypeFUNDRest(8),  //重置资金密码
    JIMUSmsCodeTypeModifyOldPhone(9), // 修改绑定手机-验证原手机
    JIMUSmsCodeTypeBindNewPhone(10),  // 修改绑定手机-绑定新手机

    JIMUSmsCodeTypeVenusQuit(20),         //金星退出
    JIMUSmsCodeTypeMarsOpen(30);         //火星开启
    
    private int value;

	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
	private SMSCodeEnum(int value){
		this.value = value;
	}
}
