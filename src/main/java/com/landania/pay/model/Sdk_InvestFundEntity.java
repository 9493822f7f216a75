/*
 * Input bean for an investment transfer, with twenty-three public string fields covering the
 * order, merchant, source and target fund accounts, amount, red-packet amount, product and
 * transaction codes. Every field starts as the empty string and has a getter and setter over the
 * same storage, listed alphabetically by name. Amounts, flags and codes are all kept as text, so
 * no parsing, rounding or validation happens here.
 */
package com.landania.pay.model;

//传入参数
public class Sdk_InvestFundEntity {
	public String bussNo = "";// 关联订单号
	public String businName = "";// 业务名称
	public String businCode = "";// 业务类型
	public String secuNo = "";// 商户标识
	public String fundAcc = "";// 转出方资金账号
	public String targFundAcc = "";// 转入方资金账号
	public String companyName = "";// 商户名称
	public String type = "";// 操作类型
	public String currType = "";// 货币类型
	/**
	 * amt is a String, so a value such as 100.50 is stored exactly as given; any sum with redAmt
	 * needs the caller to parse both, and standard numeric parsers such as BigDecimal reject the
	 * empty default.
	 */
	public String amt = "";// 投资金额
	public String token = "";// 唯一交易特征码
	public String usrId = "";// 用户商户唯一标识
	public String randomForEnc = "";// 随机因子
	public String orderId = "";// 订单号
	public String p2pPlatName = "";// P2P平台名称
	public String transCode = "";// 交易代码
	public String transName = "";// 交易名称
	public String prdName = "";// 投资标名称
	public String redAmt = "";// 红包金额
	public String prdCode = ""; // 标的ID
	public String returnUrl = "";//返回地址
	/**
	 * retCode sits on this input bean as well as on the result beans; it starts empty and changes
	 * only through setRetCode or direct assignment.
	 */
	public String retCode = "";//返回码
	/**
	 * frozenFlag is free text; nothing here limits it to Y or N, so any other value, or the empty
	 * default, is kept as is.
	 */
	public String frozenFlag = "";//是否使用红包，Y或者N
	public String getAmt() {
		return amt;
	}
	public String getBusinCode() {
		return businCode;
	}
	public String getBusinName() {
		return businName;
	}
	public String getBussNo() {
		return bussNo;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCurrType() {
		return currType;
	}
	public String getFrozenFlag() {
		return frozenFlag;
	}
	public String getFundAcc() {
		return fundAcc;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getP2pPlatName() {
		return p2pPlatName;
	}
	public String getPrdCode() {
		return prdCode;
	}
	public String getPrdName() {
		return prdName;
	}
	public String getRandomForEnc() {
		return randomForEnc;
	}
	public String getRedAmt() {
		return redAmt;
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
	public String getTargFundAcc() {
		return targFundAcc;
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
	/**
	 * Setters store arguments unchanged with no cross-field checks, so fundAcc and targFundAcc can
	 * be set to the same account without error.
	 */
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public void setBusinCode(String businCode) {
		this.businCode = businCode;
	}
	public void setBusinName(String businName) {
		this.businName = businName;
	}
	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCurrType(String currType) {
		this.currType = currType;
	}
	public void setFrozenFlag(String frozenFlag) {
		this.frozenFlag = frozenFlag;
	}
	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}
	public void setRedAmt(String redAmt) {
		this.redAmt = redAmt;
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
	public void setTargFundAcc(String targFundAcc) {
		this.targFundAcc = targFundAcc;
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
