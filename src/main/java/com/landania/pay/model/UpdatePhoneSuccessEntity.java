/*
 * Carries the string values of a successful phone-number update as a mutable bean, each with a
 * public field and a matching getter and setter and no checks. It shares many field names with
 * Sdk_UpdatePhoneCheckEntity but adds returnUrl and context and leaves out oldMobile,
 * oldMobileReal, p2pParam, randomForEnc and retMsg; nothing in either class links the two.
 */
package com.landania.pay.model;

/**
 * Built through the implicit no-argument constructor and filled in afterwards.
 */
public class UpdatePhoneSuccessEntity {
	public String getCompanyName() {
		return companyName;
	}

	public String getContext() {
		return context;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getNewMobile() {
		return newMobile;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOutputTime() {
		return outputTime;
	}

	public String getP2pPlatName() {
		return p2pPlatName;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public String getSecuUrl() {
		return secuUrl;
	}

	public String getToken() {
		return token;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getType() {
		return type;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * Stores the argument as given, null included, overwriting the empty default.
	 */
	public void setContext(String context) {
		this.context = context;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOutputTime(String outputTime) {
		this.outputTime = outputTime;
	}

	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}

	public void setSecuUrl(String secuUrl) {
		this.secuUrl = secuUrl;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	/**
	 * All fields start empty rather than null, so an unset value reads as "" through either the
	 * field or its getter.
	 */
	public String returnUrl = "";
	public String outputTime = "";
	public String secuUrl = "";
	public String secuNo = "";
	public String fundAcc = "";
	public String companyName = "";
	public String type = "";
	public String retCode = "";
	public String token = "";
	public String usrId = "";
	public String newMobile = "";
	public String context = "";
	public String orderId = "";
	public String transCode = "";
	public String p2pPlatName = "";

}
