/*
 * Input bean for requesting a verification SMS in the find-password flow, with eleven public
 * string fields that default to empty strings and each have a getter and setter. Its fields match
 * Sdk_FindPwdInputEntity minus messageCode and tradePwd, so shared values such as secuNo, usrId,
 * token, orderId and transCode can be copied across field by field. No constructor or toString is
 * declared.
 */
package com.landania.pay.model;

//输入参数，获取短信验证码
public class Sdk_FindPwdsmsInputEntity {
	
	public String idCode        ="";
	public String mobile        ="";
	public String issueMode     ="";
	public String secuNo        ="";
	public String usrId         ="";
	public String token         ="";
	public String orderId       ="";
	public String transCode     ="";
	public String fundAcc       ="";
	public String messageTaskId ="";
	public String randomForEnc  ="";
	
	/**
	 * Each setter stores its argument unchanged; passing null replaces the empty-string default,
	 * and later reads then return null.
	 */
	public String getFundAcc() {
		return fundAcc;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	
	public String getIdCode() {
		return idCode;
	}
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	public String getIssueMode() {
		return issueMode;
	}
	public void setIssueMode(String issueMode) {
		this.issueMode = issueMode;
	}

	
	public String getMessageTaskId() {
		return messageTaskId;
	}
	public void setMessageTaskId(String messageTaskId) {
		this.messageTaskId = messageTaskId;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRandomForEnc() {
		return randomForEnc;
	}
	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}
	public String getSecuNo() {
		return secuNo;
	}
	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getTransCode() {
		return transCode;
	}
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
	public String getUsrId() {
		return usrId;
	}
	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	
	
	
	
	
	
	
	
	
}
