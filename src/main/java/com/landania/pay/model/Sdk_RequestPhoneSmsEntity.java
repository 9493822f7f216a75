/*
 * Serializable request bean carrying the eight values used to ask for an SMS code: orderId,
 * fundacc, secuNo, token, transCode, transDate, transTime and usrId. Its only constructor takes
 * all eight, so there is no no-argument constructor and each value must be supplied at creation.
 */
package com.landania.pay.model;

import java.io.Serializable;

//请求短信验证码
public class Sdk_RequestPhoneSmsEntity implements Serializable{
	public String orderId;	   //商户平台的订单号
	/**
	 * The field and its accessors spell fundacc in lower case, so bean-style property lookup sees
	 * fundacc here, while the other entities use fundAcc.
	 */
	public String fundacc;    //资金帐号
	public String secuNo;     //商户编号
	public String token;      //唯一交易证编号
	public String transCode;  //平台业务编号
	public String transDate;  //交易日期
	public String transTime;  //交易时间
	public String usrId;      //用户标识
	
	/**
	 * All parameters are String, so swapping transDate and transTime, or any two others, still
	 * compiles; values are assigned as passed, with no checks.
	 */
	public Sdk_RequestPhoneSmsEntity(String orderId, String fundacc,
			String secuNo, String token, String transCode, String transDate,
			String transTime, String usrId) {
		super();
		this.orderId = orderId;
		this.fundacc = fundacc;
		this.secuNo = secuNo;
		this.token = token;
		this.transCode = transCode;
		this.transDate = transDate;
		this.transTime = transTime;
		this.usrId = usrId; 
	}

	public String getFundacc() {
		return fundacc;
	}

	public void setFundacc(String fundacc) {
		this.fundacc = fundacc;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}
	
	
	
	
	
	 

}
