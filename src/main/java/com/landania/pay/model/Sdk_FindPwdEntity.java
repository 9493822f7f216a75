/*
 * Mutable bean for the find-password flow with eleven string fields, each public, initialised to
 * the empty string and paired with a getter and setter over the same storage. Because of the
 * initialisers a new instance reads back empty strings, not null, until a setter stores something
 * else. No toString is declared, so printing an instance gives Object's class-name-and-hash form.
 */
package com.landania.pay.model;

public class Sdk_FindPwdEntity {

	public String messageCode ="";//短信验证码
	public String issueMode   ="";//密码种类
	public String secuNo      ="";
	public String usrId       ="";
	public String token       ="";
	public String orderId     ="";
	public String transCode   ="";
	public String fundAcc     ="";//资金账号
	/**
	 * messageTaskId and randomForEnc are only stored and returned here; no method in this class
	 * reads or derives them.
	 */
	public String messageTaskId ="";//返回的string
	public String randomForEnc  ="";
	public String clientName    ="";//个客名字
	
	public String getClientName() {
		return clientName;
	}
	/**
	 * Setters keep whatever is passed, including null, which then replaces the empty-string
	 * default.
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public String getIssueMode() {
		return issueMode;
	}
	public void setIssueMode(String issueMode) {
		this.issueMode = issueMode;
	}
	public String getSecuNo() {
		return secuNo;
	}
	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}
	public String getUsrId() {
		return usrId;
	}
	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getTransCode() {
		return transCode;
	}
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	public String getMessageTaskId() {
		return messageTaskId;
	}
	public void setMessageTaskId(String messageTaskId) {
		this.messageTaskId = messageTaskId;
	}
	public String getRandomForEnc() {
		return randomForEnc;
	}
	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}


	
}
