/*
 * Answer to a quick-pay status query: return code, status and failure reason, all empty until set.
 * The status is R while pending, S on success, and anything else means failure.
 */
package com.landania.pay.model;

// 快捷支付流水状态查询的返回
public class SmsPayQueryStatusInfo {
	// 返回码
	public String retCode = "";
	// 流水状态，R=处理中，S=成功，其余为失败
	public String status = "";
	// 失败原因
	public String errMsg = "";
	public String getRetCode() {
		return retCode;
	}
	public String getStatus() {
		return status;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
