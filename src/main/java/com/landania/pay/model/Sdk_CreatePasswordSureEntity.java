/*
 * Request-side bean holding the twelve string inputs for confirming a password creation: merchant
 * and user identifiers, orderId with its bussNo, client identity, tradePwd, messageCode, idType
 * and fundAcc. It can be built empty and then filled through setters or public fields, or filled
 * in one call by the twelve-argument constructor. toString renders every field into one line.
 */
package com.landania.pay.model;

// 参数的输入entity
public class Sdk_CreatePasswordSureEntity {
	// 请求参数
	public String secuNo;				// 分配给各个平台的商户号
	public String usrId;				// 用户的唯一标示
	public String token;				// 用户的操作token
	public String orderId;				// 接入方商户的订单号
	public String bussNo;				// 关联上述orderId的请求流水号
	public String clientName;			// 客户名称
	public String idCode;				// 证件号码
	public String mobile;				// 手机号码
	public String tradePwd;			// 交易密码
	public String messageCode;			// 短信验证码
	public String idType;				// 证件类型
	public String fundAcc;				// 资金账号
	
	/**
	 * The no-argument constructor leaves all twelve fields null, since none has an initializer.
	 */
	public Sdk_CreatePasswordSureEntity() {
	}
	/**
	 * All parameters are String, so arguments passed in the wrong order still compile and land in
	 * the wrong fields; the order is secuNo, usrId, token, orderId, bussNo, clientName, idCode,
	 * mobile, tradePwd, messageCode, idType, fundAcc.
	 */
	public Sdk_CreatePasswordSureEntity(String secuNo, String usrId,
			String token, String orderId, String bussNo, String clientName,
			String idCode, String mobile, String tradePwd, String messageCode,
			String idType, String fundAcc) {
		// super() runs Object's constructor and changes nothing; the assignments below copy each
		// reference as passed, with no null or format checks.
		super();
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.token = token;
		this.orderId = orderId;
		this.bussNo = bussNo;
		this.clientName = clientName;
		this.idCode = idCode;
		this.mobile = mobile;
		this.tradePwd = tradePwd;
		this.messageCode = messageCode;
		this.idType = idType;
		this.fundAcc = fundAcc;
	}
	public String getSecuNo() {
		return secuNo;
	}
	public String getUsrId() {
		return usrId;
	}
	public String getToken() {
		return token;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getBussNo() {
		return bussNo;
	}
	public String getClientName() {
		return clientName;
	}
	public String getIdCode() {
		return idCode;
	}
	public String getMobile() {
		return mobile;
	}
	public String getTradePwd() {
		return tradePwd;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public String getIdType() {
		return idType;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}
	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	@Override
	public String toString() {
		// Concatenates all twelve fields in declaration order, and a null field renders as the
		// text null.
		return "Sdk_CreatePasswordSureEntity [secuNo=" + secuNo + ", usrId="
				+ usrId + ", token=" + token + ", orderId=" + orderId
				+ ", bussNo=" + bussNo + ", clientName=" + clientName
				+ ", idCode=" + idCode + ", mobile=" + mobile + ", tradePwd="
				+ tradePwd + ", messageCode=" + messageCode + ", idType="
				+ idType + ", fundAcc=" + fundAcc + "]";
	}
	
}
