/*
 * Carries the inputs of a protocol-authorization confirmation and is built on Sdk_BaseSDKEntity.
 * It redeclares SecuNo, UsrId, OrderId, TradePwd and MessageCode under the base class's names,
 * which hides the base fields. Its overriding getters and setters for these, and for the token,
 * use the subclass's own fields. Values written through these accessors therefore never reach the
 * base class's public fields, so code that reads those fields directly through a Sdk_BaseSDKEntity
 * reference sees values this class never set. The single constructor takes all fifteen values, so
 * the class has no no-argument constructor.
 */
package com.landania.pay.model;

public class Sdk_AuctionProtocolSureEntity extends Sdk_BaseSDKEntity{ 

	public String SecuNo;    //接入平台的唯一编号
	public String UsrId;     //标识所属客户号
	public String OrderId;     //生成的行业流水号（对象的ID）
	public String TradePwd;  			
	public String transCode; //交易码
	public String MessageCode;//手机验证码
	public String fundAcc; //资金账号 
	public String dayLimit; //每日限额
	/**
	 * authorTypeName is stored separately from authorType, and nothing here keeps the two
	 * consistent.
	 */
	public String authorTypeName;//协议授权类型名字
	public String authorType;//协议授权类型
	public String protocolNo; //协议号
	public String operFlag;//操作类型
	/**
	 * randomForEnc is stored and returned unchanged; no method in this class uses it.
	 */
	public String randomForEnc;//app生成的随机数
	public String maxAmt; //最高限额 
	/**
	 * Lowercase token is a separate field from the base class's Token; getToken and setToken are
	 * overridden below to read and write this one instead.
	 */
	public String token;
	
	@Override
	public String getSecuNo() {
		return SecuNo;
	}
	public String getAuthorType() {
		return authorType;
	}
	public String getAuthorTypeName() {
		return authorTypeName;
	}
	public String getDayLimit() {
		return dayLimit;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public String getMaxAmt() {
		return maxAmt;
	}
	@Override
	public String getMessageCode() {
		return MessageCode;
	}
	public String getOperFlag() {
		return operFlag;
	}
	@Override
	public String getOrderId() {
		return OrderId;
	}
	public String getProtocolNo() {
		return protocolNo;
	}
	public String getRandomForEnc() {
		return randomForEnc;
	}
	@Override
	public String getToken() {
		return token;
	}
	@Override
	public String getTradePwd() {
		return TradePwd;
	}
	public String getTransCode() {
		return transCode;
	}
	@Override
	public String getUsrId() {
		return UsrId;
	}
	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}
	public void setAuthorTypeName(String authorTypeName) {
		this.authorTypeName = authorTypeName;
	}
	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	public void setMaxAmt(String maxAmt) {
		this.maxAmt = maxAmt;
	}
	@Override
	public void setMessageCode(String messageCode) {
		MessageCode = messageCode;
	}
	public void setOperFlag(String operFlag) {
		this.operFlag = operFlag;
	}
	@Override
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}
	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}
	@Override
	public void setSecuNo(String secuNo) {
		SecuNo = secuNo;
	}
	@Override
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public void setTradePwd(String tradePwd) {
		TradePwd = tradePwd;
	}
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
	@Override
	public void setUsrId(String usrId) {
		UsrId = usrId;
	}
	@Override
	public String toString() {
		// Lists only the fifteen fields declared in this class; base-only fields such as Mobile,
		// Email or ClientName do not appear.
		return "Sdk_AuctionProtocolSureEntity [SecuNo=" + SecuNo + ", UsrId=" + UsrId + ", OrderId=" + OrderId
				+ ", TradePwd=" + TradePwd + ", transCode=" + transCode + ", MessageCode=" + MessageCode + ", "
				+ "fundAcc=" + fundAcc + ", dayLimit=" + dayLimit + ", authorTypeName=" + authorTypeName
				+ ", authorType=" + authorType + ", protocolNo=" + protocolNo + ", operFlag=" + operFlag
				+ ", randomForEnc=" + randomForEnc + ", maxAmt=" + maxAmt + ", token=" + token + "]";
	}

	public Sdk_AuctionProtocolSureEntity(String secuNo, String usrId, String orderId, String tradePwd, String transCode,
			String messageCode, String fundAcc, String dayLimit, String authorTypeName, String authorType,
			String protocolNo, String operFlag, String randomForEnc, String maxAmt, String token) {
		// The base constructor leaves every inherited field null, and the assignments below fill
		// only this class's own fields.
		super();
		SecuNo = secuNo;
		UsrId = usrId;
		OrderId = orderId;
		TradePwd = tradePwd;
		this.transCode = transCode;
		MessageCode = messageCode;
		this.fundAcc = fundAcc;
		this.dayLimit = dayLimit;
		this.authorTypeName = authorTypeName;
		this.authorType = authorType;
		this.protocolNo = protocolNo;
		this.operFlag = operFlag;
		this.randomForEnc = randomForEnc;
		this.maxAmt = maxAmt;
		this.token = token;
	}
}
