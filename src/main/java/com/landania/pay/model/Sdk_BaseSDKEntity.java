/*
 * Base class for SDK request entities, with fourteen public String fields covering customer,
 * operator, order and verification data, each with a getter and setter. No constructor is
 * declared, so the implicit no-argument one leaves every field null. Subclasses can override the
 * accessors. Sdk_AuctionProtocolSureEntity does this and redirects several of them to its own
 * fields, so for such objects the getters and the fields declared here may disagree.
 */
package com.landania.pay.model;

public class Sdk_BaseSDKEntity {
	//基类
	public String UsrId;
	public String SecuNo;
	public String ClientName;
	public String IdCode;
	public String TradePwd;  				//交易密码
	public String OrderId;  				//生成的行业流水号（对象的ID）
	public String MessageCode;  			//短信验证码
	public String Mobile;
	public String Email;// 电子邮箱
	public String MessageTaskId;// 短信下发时返回的taskId
	public String BussNo;
	public String OperName;//操作员名字
	public String OperIdCode;//操作员身份证号
	public String Token;
	
	public String getBussNo() {
		return BussNo;
	}
	public String getClientName() {
		return ClientName;
	}
	public String getEmail() {
		return Email;
	}
	public String getIdCode() {
		return IdCode;
	}
	public String getMessageCode() {
		return MessageCode;
	}
	public String getMessageTaskId() {
		return MessageTaskId;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getOperIdCode() {
		return OperIdCode;
	}
	public String getOperName() {
		return OperName;
	}
	/**
	 * Field names start with a capital letter while the accessors use the usual getX/setX form. A
	 * JavaBeans-style tool that maps by property name therefore sees orderId, not OrderId, whereas
	 * reflection on fields sees OrderId.
	 */
	public String getOrderId() {
		return OrderId;
	}
	public String getSecuNo() {
		return SecuNo;
	}
	public String getToken() {
		return Token;
	}
	public String getTradePwd() {
		return TradePwd;
	}
	public String getUsrId() {
		return UsrId;
	}
	public void setBussNo(String bussNo) {
		BussNo = bussNo;
	}
	public void setClientName(String clientName) {
		ClientName = clientName;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setIdCode(String idCode) {
		IdCode = idCode;
	}
	public void setMessageCode(String messageCode) {
		MessageCode = messageCode;
	}
	public void setMessageTaskId(String messageTaskId) {
		MessageTaskId = messageTaskId;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setOperIdCode(String operIdCode) {
		OperIdCode = operIdCode;
	}
	public void setOperName(String operName) {
		OperName = operName;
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
	public void setUsrId(String usrId) {
		UsrId = usrId;
	}
}
