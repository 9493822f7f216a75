/*
 * Carries the reply to an SMS code request as four strings that all start empty: the return code,
 * the message, an extension field and the result type, where "S" means success.
 */
package com.landania.pay.model;

// 短信验证码发送的返回
public class MainsmsOutInfo {
	// 返回码
	public String retCode = "";
	// 返回信息
	public String retMsg = "";
	// 扩展字段
	public String context = "";
	// 交易结果类型，S=成功
	public String type = "";
	public String getRetCode() {
		return retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public String getContext() {
		return context;
	}
	public String getType() {
		return type;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setType(String type) {
		this.type = type;
	}
}
