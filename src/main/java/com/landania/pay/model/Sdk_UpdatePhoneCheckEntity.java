/*
 * Carries the string values of a phone-number update check as a plain mutable bean: each value has
 * a public field plus a getter and setter that read and write that same field, with no validation
 * or conversion. Because every field starts as an empty string, a getter returns "" rather than
 * null until a value is set, though a setter stores null if it is given null.
 */
package com.landania.pay.model;

/**
 * Has only the implicit no-argument constructor, so values are filled in afterwards, one setter or
 * field at a time.
 */
public class Sdk_UpdatePhoneCheckEntity {
	public String getCompanyName() {
		return companyName;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getNewMobile() {
		return newMobile;
	}

	public String getOldMobile() {
		return oldMobile;
	}

	/**
	 * Kept apart from getOldMobile; the class never derives either of these values from the other.
	 */
	public String getOldMobileReal() {
		return oldMobileReal;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOutputTime() {
		return outputTime;
	}

	public String getP2pParam() {
		return p2pParam;
	}

	public String getP2pPlatName() {
		return p2pPlatName;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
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

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

	public void setOldMobile(String oldMobile) {
		this.oldMobile = oldMobile;
	}

	public void setOldMobileReal(String oldMobileReal) {
		this.oldMobileReal = oldMobileReal;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOutputTime(String outputTime) {
		this.outputTime = outputTime;
	}

	public void setP2pParam(String p2pParam) {
		this.p2pParam = p2pParam;
	}

	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}

	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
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
	 * Each initializer runs when an instance is created, so a freshly built object reports "" for
	 * every value instead of null.
	 */
	public String outputTime = "";

	public String oldMobileReal = "";

	/**
	 * Public like the others, so callers may write these directly and bypass the setters with no
	 * difference in effect.
	 */
	public String fundAcc = "";
	public String secuNo = "";
	public String secuUrl = "";
	public String p2pParam = "";
	public String companyName = "";
	public String type = "";
	public String retCode = "";
	public String usrId = "";
	public String oldMobile = "";
	public String token = "";
	public String newMobile = "";
	public String randomForEnc = "";
	public String retMsg = "";
	public String orderId = "";
	public String transCode = "";
	public String p2pPlatName = "";

}
