/*
 * Gathers the fields of a request that carries platform and order identifiers, the customer's
 * identity and contact details, a trade password with its SMS code, and extra fields for
 * legal-person and operator accounts. It stands alone rather than extending Sdk_BaseSDKEntity,
 * uses lowercase field names of its own, and implements Serializable. No constructor is declared,
 * so the implicit one leaves all twenty-four fields null, and callers fill them through setters or
 * direct field writes. toString is the only method with logic, and it hides the token, trade
 * password and SMS code.
 */
package com.landania.pay.model;

import java.io.Serializable;

public class Sdk_CreatePasswordEntity implements Serializable{

	public String  p2pPlatName;	//平台名称
	public String  companyName;	//系统名称
	public String	secuNo;		//平台编号
	public String  usrId;		//客户号
	public String 	token;
	public String  orderId;	//订单号
	public String  bussNo;	//业务号
	
	/**
	 * randomForEnc is only stored here; nothing in this class applies it to tradePwd or any other
	 * field.
	 */
	public String  randomForEnc;//app生成的随机数
	public String  clientName;		//用户名
	public String  idCode;
	public String  mobile;
	/**
	 * Held exactly as given; only toString hides it.
	 */
	public String  tradePwd;	//交易密码
	public String  messageCode;//手机验证码
	public String idType;
	public String 	transName;//交易名字
	public String  transCode;//交易码
	
	public String  fundAcc;		//资金账号

	// 法人开户专有信息
	public String reprName;// 法人姓名
	/**
	 * reprIdType and reprIdTypeName are stored independently, so nothing here keeps the name in
	 * step with the type.
	 */
	public String reprIdType;// 法人身份证类型
	public String reprIdTypeName;// 法人身份证类型名称
	public String reprIdCode;// 法人身份证号

	/**
	 * actorIdCode and actorName hold operator details separately from the customer's idCode and
	 * clientName.
	 */
	public String actorIdCode;// 操作员身份证号
	public String actorName;// 操作员姓名
	public String type;
	
	public String getActorIdCode() {
		return actorIdCode;
	}
	public String getActorName() {
		return actorName;
	}
	public String getBussNo() {
		return bussNo;
	}
	public String getClientName() {
		return clientName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public String getIdCode() {
		return idCode;
	}
	public String getIdType() {
		return idType;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getP2pPlatName() {
		return p2pPlatName;
	}
	public String getRandomForEnc() {
		return randomForEnc;
	}
	public String getReprIdCode() {
		return reprIdCode;
	}
	public String getReprIdType() {
		return reprIdType;
	}
	public String getReprIdTypeName() {
		return reprIdTypeName;
	}
	public String getReprName() {
		return reprName;
	}
	public String getSecuNo() {
		return secuNo;
	}
	public String getToken() {
		return token;
	}
	public String getTradePwd() {
		return tradePwd;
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
	public void setActorIdCode(String actorIdCode) {
		this.actorIdCode = actorIdCode;
	}
	public void setActorName(String actorName) {
		this.actorName = actorName;
	}
	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}
	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}
	public void setReprIdCode(String reprIdCode) {
		this.reprIdCode = reprIdCode;
	}
	public void setReprIdType(String reprIdType) {
		this.reprIdType = reprIdType;
	}
	public void setReprIdTypeName(String reprIdTypeName) {
		this.reprIdTypeName = reprIdTypeName;
	}
	public void setReprName(String reprName) {
		this.reprName = reprName;
	}
	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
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
	@Override
	public String toString() {
		// Each of token, tradePwd and messageCode prints as *** whenever it is non-null, even when
		// empty, and as null when null, so the log text never carries their contents. For example,
		// a tradePwd of "123456" gives tradePwd=*** and an unset tradePwd gives tradePwd=null.
		// Every other field is printed as stored.
		return "Sdk_CreatePasswordEntity [p2pPlatName=" + p2pPlatName + ", " + "companyName=" + companyName
				+ ", secuNo=" + secuNo + ", usrId=" + usrId + ", token=" + (token == null ? null : "***") + ", orderId=" + orderId + ", "
				+ "bussNo=" + bussNo + ", randomForEnc=" + randomForEnc + ", clientName=" + clientName + ", idCode="
				+ idCode + ", mobile=" + mobile + ", tradePwd=" + (tradePwd == null ? null : "***") + ", messageCode="
				+ (messageCode == null ? null : "***") + ", "
				+ "idType=" + idType + ", transName=" + transName + ", transCode=" + transCode + ", fundAcc="
				+ fundAcc + ", reprIdType=" + reprIdType + ", reprIdCode=" + reprIdCode + ", reprIdTypeName="
				+ reprIdTypeName + ", reprName=" + reprName + ", actorIdCode=" + actorIdCode + ", actorName="
				+ actorName + ", type=" + type + "]";
	}


	
	
}
