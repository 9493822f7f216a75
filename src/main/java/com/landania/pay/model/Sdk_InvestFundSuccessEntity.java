/*
 * Result bean for an investment transfer, with twenty-two public string fields that start empty
 * and each have a getter and setter over the same storage. It repeats request identifiers from
 * Sdk_InvestFundEntity such as bussNo, secuNo, fundAcc, amt, orderId, token, transCode and
 * prdName, alongside result fields like code, retCode, message, buttonStatus, outputTime and
 * redirectTime. No constructor or toString is declared, so a new instance holds only empty
 * strings.
 */
package com.landania.pay.model;

// 返回entity
public class Sdk_InvestFundSuccessEntity {
	public  String returnUrl = "";
	public  String outputTime = "";
	public  String fundAcc = "";
	public  String secuNo = "";
	public  String secuUrl = "";
	public  String prdName = "";
	/**
	 * code and retCode are separate fields; setting one does not touch the other, so a reader must
	 * know which one the producer filled.
	 */
	public  String code = "";
	public  String type = "";
	public  String companyName = "";
	public  String message = "";
	public  String amt = "";
	public  String bussNo = "";
	public  String retCode = "";
	public  String usrId = "";
	public  String token = "";
	public  String buttonStatus = "";
	public  String context = "";
	public  String orderId = "";
	/**
	 * outputTime and redirectTime are plain strings with no format or unit enforced here, so a
	 * caller turning them into times must parse them itself.
	 */
	public  String redirectTime = "";
	public  String transCode = "";
	public  String transName = "";
	public  String p2pPlatName = "";
	/**
	 * Getters and setters are listed alphabetically by property name, not in field order, and each
	 * reads or writes only its own field.
	 */
	public String getAmt() {
		return amt;
	}
	public String getBussNo() {
		return bussNo;
	}
	public String getButtonStatus() {
		return buttonStatus;
	}
	public String getCode() {
		return code;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getContext() {
		return context;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public String getMessage() {
		return message;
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
	public String getPrdName() {
		return prdName;
	}
	public String getRedirectTime() {
		return redirectTime;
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
	public String getTransName() {
		return transName;
	}
	public String getType() {
		return type;
	}
	public String getUsrId() {
		return usrId;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}
	public void setButtonStatus(String buttonStatus) {
		this.buttonStatus = buttonStatus;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	public void setMessage(String message) {
		this.message = message;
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
	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	public void setRedirectTime(String redirectTime) {
		this.redirectTime = redirectTime;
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
	public void setTransName(String transName) {
		this.transName = transName;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}
	
}
