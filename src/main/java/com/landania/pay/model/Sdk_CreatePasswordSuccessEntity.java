/*
 * Plain data holder for seventeen string fields describing a successful password creation,
 * covering platform, merchant, user, account, client identity, authorised person and legal
 * representative details. Every field is public and also has a getter and setter over the same
 * storage, so a direct write and a setter call give the same state. No constructor is declared, so
 * the implicit no-argument one leaves every field null until something assigns it. toString is the
 * only method with logic, and it joins all fields into one bracketed line.
 */
package com.landania.pay.model;

// 创建密码成功对应的entity
public class Sdk_CreatePasswordSuccessEntity {
	/**
	 * No field has an initializer, so an unset value reads back as null rather than an empty
	 * string, and callers comparing values must allow for null.
	 */
	public String p2pPlatName; // 平台签约户名
	public String companyName; // 商户名称
	public String secuNo; // 分配给各个平台的商户号
	public String usrId; // 用户的唯一标示
	public String token; // 短信验证码的验证结果
	public String context; // 扩展字段
	public String type; // 操作类型
	public String fundAcc; // 资金账号
	public String clientName; // 客户名称
	public String idCode; // 证件号码
	public String mobile; // 手机号码
	public String actorName; // 授权人名字
	public String actorIdCode; // 授权人的证件号
	public String reprName; // 法定代表人名字
	/**
	 * reprIdType and reprIdTypeName are stored independently, and nothing here keeps the name in
	 * step with the type when either one changes.
	 */
	public String reprIdType; // 法定代表人证件类型
	public String reprIdCode; // 法定代表人证件号
	public String reprIdTypeName; // 法定代表人证件类型名称

	// get方法
	public String getP2pPlatName() {
		return p2pPlatName;
	}
	public String getCompanyName() {
		return companyName;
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
	public String getContext() {
		return context;
	}
	public String getType() {
		return type;
	}
	public String getFundAcc() {
		return fundAcc;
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
	public String getActorName() {
		return actorName;
	}
	public String getActorIdCode() {
		return actorIdCode;
	}
	public String getReprName() {
		return reprName;
	}
	public String getReprIdType() {
		return reprIdType;
	}
	public String getReprIdCode() {
		return reprIdCode;
	}
	public String getReprIdTypeName() {
		return reprIdTypeName;
	}
	// set方法
	public void setP2pPlatName(String p2pPlatName) {
		// Setters assign the argument directly with no checks, so null, empty or untrimmed values
		// are kept exactly as passed.
		this.p2pPlatName = p2pPlatName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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
	public void setContext(String context) {
		this.context = context;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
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
	public void setActorName(String actorName) {
		this.actorName = actorName;
	}
	public void setActorIdCode(String actorIdCode) {
		this.actorIdCode = actorIdCode;
	}
	public void setReprName(String reprName) {
		this.reprName = reprName;
	}
	public void setReprIdType(String reprIdType) {
		this.reprIdType = reprIdType;
	}
	public void setReprIdCode(String reprIdCode) {
		this.reprIdCode = reprIdCode;
	}
	public void setReprIdTypeName(String reprIdTypeName) {
		this.reprIdTypeName = reprIdTypeName;
	}
	@Override
	public String toString() {
		// Builds the text by plain concatenation in declaration order, so a null field appears as
		// the word null; a fresh object prints p2pPlatName=null, companyName=null and so on for
		// all seventeen fields.
		return "Sdk_CreatePasswordSuccessEntity [p2pPlatName=" + p2pPlatName
				+ ", companyName=" + companyName + ", secuNo=" + secuNo
				+ ", usrId=" + usrId + ", token=" + token + ", context="
				+ context + ", type=" + type + ", fundAcc=" + fundAcc
				+ ", clientName=" + clientName + ", idCode=" + idCode
				+ ", mobile=" + mobile + ", actorName=" + actorName
				+ ", actorIdCode=" + actorIdCode + ", reprName=" + reprName
				+ ", reprIdType=" + reprIdType + ", reprIdCode=" + reprIdCode
				+ ", reprIdTypeName=" + reprIdTypeName + "]";
	}
	
}
