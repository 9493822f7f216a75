/*
 * Holds request values as public String fields, each with a getter and setter that pass the value
 * through unchanged. No constructor is declared, so a new instance has every field null until set.
 * The fields cover caller identity, order references, up to three named fees, a channel, a branch,
 * a trade password and a message code. Nothing here validates them or enforces any relationship
 * among them.
 */
package com.landania.pay.model;

/**
 * 交易渠道绑定入参
 * 
 */
public class SdkTransInputData {

	/**
	 * Several fields are capitalized (SecuNo, UsrId, Token and others), while the accessors follow
	 * JavaBeans naming, so the bean property is secuNo and the field is SecuNo; code that reads
	 * fields by name and code that uses accessors see different names.
	 */
	public String SecuNo; // 签名因子
	public String UsrId; // 客户号
	public String Token; // 业务流水号
	public String OrderId; // 订单号
	public String BussNo;
	public String fundAcc; // 基金账号
	/**
	 * Fees come as three fixed slots pairing feeNameN with feeN by index; unused slots stay null.
	 */
	public String feeName1;
	public String feeName2;
	public String feeName3;
	public String fee1;
	public String fee2;
	public String fee3;
	public String transCode;
	public String channel;
	public String openBranch;
	/**
	 * Held as a plain public String, so it is readable directly as well as through getTradePwd().
	 */
	public String TradePwd;
	public String MessageCode;

	public String getBussNo() {
		return BussNo;
	}

	public String getChannel() {
		return channel;
	}

	public String getFee1() {
		return fee1;
	}

	public String getFee2() {
		return fee2;
	}

	public String getFee3() {
		return fee3;
	}

	public String getFeeName1() {
		return feeName1;
	}

	public String getFeeName2() {
		return feeName2;
	}

	public String getFeeName3() {
		return feeName3;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getMessageCode() {
		return MessageCode;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getSecuNo() {
		return SecuNo;
	}

	public String getToken() {
		return Token;
	}

	/**
	 * Returns the stored value as is, with no masking.
	 */
	public String getTradePwd() {
		return TradePwd;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getUsrId() {
		return UsrId;
	}

	public void setBussNo(String bussNo) {
		BussNo = bussNo;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setFee1(String fee1) {
		this.fee1 = fee1;
	}

	public void setFee2(String fee2) {
		this.fee2 = fee2;
	}

	public void setFee3(String fee3) {
		this.fee3 = fee3;
	}

	public void setFeeName1(String feeName1) {
		this.feeName1 = feeName1;
	}

	public void setFeeName2(String feeName2) {
		this.feeName2 = feeName2;
	}

	public void setFeeName3(String feeName3) {
		this.feeName3 = feeName3;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	/**
	 * Writes the capitalized MessageCode field; the parameter name differs only in case.
	 */
	public void setMessageCode(String messageCode) {
		MessageCode = messageCode;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setSecuNo(String secuNo) {
		SecuNo = secuNo;
	}

	public void setToken(String token) {
		Token = token;
	}

	public void setTradePwd(String tradePwd) {
		TradePwd = tradePwd;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public void setUsrId(String usrId) {
		UsrId = usrId;
	}

}
