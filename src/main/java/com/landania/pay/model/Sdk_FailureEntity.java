/*
 * Result bean for a failed call, holding retCode, retMsg, context and orderId as strings that
 * start empty rather than null, so reads need no null check unless a setter stores null.
 */
package com.landania.pay.model;

//返回失败对应的entity
public class Sdk_FailureEntity {
	// 返回码
	public  String retCode ="";
	// 返回信息
	public  String retMsg = "";
	// 扩展字段
	public  String context = "";
	// 平台订单号
	public String orderId = "";
	// get方法
	public String getRetCode() {
		return retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public String getContext() {
		return context;
	}
	public String getOrderId() {
		return orderId;
	}
	// set方法
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	@Override
	public String toString() {
		// The labels print as RetCode and RetMsg with capitals, unlike the field names, so any
		// text matching on this output must use those spellings.
		return "Sdk_FailureEntity [RetCode=" + retCode + ", RetMsg=" + retMsg
				+ ", context=" + context + ", orderId=" + orderId + "]";
	}
	
}
