/*
 * Holds the fields of a successful protocol-authorization result as seventeen public String
 * fields, each with a plain getter and setter and no checks on the values. It does not extend
 * Sdk_BaseSDKEntity, so its fields use their own lowercase names and share nothing with that
 * class. An instance can be filled through the empty constructor and the setters, through the
 * all-fields constructor, or by writing the public fields directly, and all three routes reach the
 * same fields. toString prints every field for logging.
 */
package com.landania.pay.model;

public class Sdk_AuctionProtocolSuccessEntity { 

	public String p2pPlatName;//平台名称
	public String companyName;
	public String usrId;     //标识所属客户号
	public String orderId;     //生成的行业流水号（对象的ID）
	public String transCode; //交易码
	/**
	 * Amounts such as maxAmt and dayLimit are kept as text; nothing here parses or range-checks
	 * them, so any numeric conversion happens in the caller.
	 */
	public String maxAmt; //最高限额 
	public String fundAcc; //资金账号 
	public String clientName;
	public String returnUrl; //返回URL 
	public String context; //返回参数 
	public String type;//账号类型
	public String protocolNo; //协议号
	public String dayLimit; //每日限额
	public String authorType;//协议授权类型
	public String operFlag;//操作类型

    public String bussNo;
    public String transName;

    
	public String getAuthorType() {
		return authorType;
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
	public String getContext() {
		return context;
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
	public String getOperFlag() {
		return operFlag;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getP2pPlatName() {
		return p2pPlatName;
	}
	public String getProtocolNo() {
		return protocolNo;
	}
	public String getReturnUrl() {
		return returnUrl;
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
	public void setAuthorType(String authorType) {
		this.authorType = authorType;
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
	public void setContext(String context) {
		this.context = context;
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
	public void setOperFlag(String operFlag) {
		this.operFlag = operFlag;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}
	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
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
		// Values are joined as they are, so an unset field prints as the text null. The labels do
		// not all match the fields' capitalisation: for example, p2pPlatName is labelled
		// P2pPlatName.
		return "Sdk_AuctionProtocolSuccessEntity [P2pPlatName=" + p2pPlatName + ", CompanyName=" + companyName
				+ ", UsrId=" + usrId + ", OrderId=" + orderId + ", TransCode=" + transCode + ", " + "maxAmt="
				+ maxAmt + ", FundAcc=" + fundAcc + ", ClientName=" + clientName + ", ReturnUrl=" + returnUrl
				+ ", Context=" + context + ", Type=" + type + ", " + "protocolNo=" + protocolNo
				+ ", dayLimit=" + dayLimit + ", authorType=" + authorType + ", operFlag=" + operFlag
				+ ", bussNo=" + bussNo + ", transName=" + transName + "]";
	}
    
    /**
     * Leaves all seventeen fields null until setters or direct field writes fill them.
     */
    public Sdk_AuctionProtocolSuccessEntity() {}
    /**
     * Every parameter is a String assigned by position in the same order as the field declarations
     * above. Passing two arguments in the wrong order still compiles and silently stores each
     * value in the other field.
     */
    public Sdk_AuctionProtocolSuccessEntity(String p2pPlatName, String companyName, String usrId, String orderId,
			String transCode, String maxAmt, String fundAcc, String clientName, String returnUrl, String context,
			String type, String protocolNo, String dayLimit, String authorType, String operFlag,
			String bussNo, String transName) {
		super();
		this.p2pPlatName = p2pPlatName;
		this.companyName = companyName;
		this.usrId = usrId;
		this.orderId = orderId;
		this.transCode = transCode;
		this.maxAmt = maxAmt;
		this.fundAcc = fundAcc;
		this.clientName = clientName;
		this.returnUrl = returnUrl;
		this.context = context;
		this.type = type;
		this.protocolNo = protocolNo;
		this.dayLimit = dayLimit;
		this.authorType = authorType;
		this.operFlag = operFlag;
		this.bussNo = bussNo;
		this.transName = transName;
	}
}
