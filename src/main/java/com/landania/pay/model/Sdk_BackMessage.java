/*
 * Holds the bank side's reply as a return code and a message, both empty strings until set.
 */
package com.landania.pay.model;

// 银行端返回的处理结果
public class Sdk_BackMessage {
	// 返回码
	public String retCode = "";
	// 返回信息
	public String retMsg = "";
	public String getRetCode() {
		return retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
